// Stand-in (stubs/): play-services tasks' queued canceled listener.
package c1;

import java.util.concurrent.Executor;

public final class m_2 implements globals.Task.Entry {
    final Executor executor;
    final c listener;

    public m_2(Executor executor, c listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run(globals.Task task) {
        if (task.d) {
            executor.execute(listener::signalDone);
        }
    }
}
