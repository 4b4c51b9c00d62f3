// Stand-in (stubs/): play-services tasks' task (its obfuscated name c1.o_2 extends this). It
// completes once, with a result (l), an exception (k) or as canceled (d, set by n()); listeners
// queued in b run, on their executors, when p() finds it complete.
package globals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    /** A queued listener, told of the completed task. */
    public interface Entry {
        void run(Task task);
    }

    /** The listener queue. */
    public static final class Queue {
        final List<Entry> entries = new ArrayList<>();

        public synchronized void e(Entry entry) {
            entries.add(entry);
        }

        synchronized List<Entry> drain() {
            List<Entry> out = new ArrayList<>(entries);
            entries.clear();
            return out;
        }
    }

    public final Queue b = new Queue();
    public volatile boolean d;
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean h() {
        return complete;
    }

    public synchronized boolean i() {
        return complete && !d && exception == null;
    }

    public synchronized Object g() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (d) {
            throw new java.util.concurrent.CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            // A failure is wrapped in a plain RuntimeException, whereas play-services' getResult
            // wraps it in RuntimeExecutionException, so a catch of that type misses it here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception f() {
        return exception;
    }

    public void l(Object value) {
        synchronized (this) {
            finish();
            result = value;
        }
        p();
    }

    public void k(Exception e) {
        synchronized (this) {
            finish();
            exception = e;
        }
        p();
    }

    public void n() {
        synchronized (this) {
            finish();
            d = true;
        }
        p();
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }

    /** Adds a success listener. */
    public Task b(Executor executor, ViewHolderBinder listener) {
        b.e(task -> {
            if (task.i()) {
                Object value = task.g();
                executor.execute(() -> listener.onSuccess(value));
            }
        });
        p();
        return this;
    }

    /** Adds a failure listener. */
    public Task c(Executor executor, AppGlobals listener) {
        b.e(task -> {
            Exception e = task.f();
            if (e != null && !task.d) {
                executor.execute(() -> listener.onFailure(e));
            }
        });
        p();
        return this;
    }

    /** Runs the queued listeners once the task is complete. */
    public void p() {
        if (!h()) {
            return;
        }
        for (Entry entry : b.drain()) {
            entry.run(this);
        }
    }
}
