// Stand-in (stubs/): play-services tasks' runnable that completes a task with a callable's result
// or its exception.
package D1;

import c1.o_2;

import java.util.concurrent.Callable;

public final class a_2 implements Runnable {
    final o_2 task;
    final Callable callable;

    public a_2(o_2 task, int kind, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.l(callable.call());
        } catch (Exception e) {
            task.k(e);
        } catch (Throwable t) {
            task.k(new RuntimeException(t));
        }
    }
}
