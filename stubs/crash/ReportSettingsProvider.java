// Stand-in (stubs/): the crash reporter's report sender. There is no report server here: cached
// reports are moved to sent, and an upload completes on its executor with the count it moved.
package crash;

import c1.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import globals.Task;

public final class ReportSettingsProvider {
    /** The uploader of the reports written so far. */
    public final class Uploader {
        public Task upload(Object settings, Executor executor) {
            o_2 task = new o_2();
            executor.execute(() -> task.l(moveAll()));
            return task;
        }
    }

    /** Where the sender runs. */
    public static final class Environment {
        public final Executor executor;

        public Environment(Executor executor) {
            this.executor = executor;
        }
    }

    public final List<String> cached = new ArrayList<>();
    public final List<String> sent = new ArrayList<>();
    public final Uploader uploader = new Uploader();
    public final Environment environment;

    public ReportSettingsProvider(Executor executor) {
        environment = new Environment(executor);
    }

    synchronized int moveAll() {
        int n = cached.size();
        sent.addAll(cached);
        cached.clear();
        return n;
    }

    public static Task submitCached(ReportSettingsProvider provider) {
        o_2 task = new o_2();
        task.l(provider.moveAll());
        return task;
    }
}
