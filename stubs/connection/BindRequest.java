// Stand-in for the in-app review's "bind, then run" request: the stand-in binder is always bound, so it
// runs the action.
package connection;

import tasks.TaskSource;

public class BindRequest implements Runnable {
    public final ServiceBinder binder;
    public final Runnable action;

    public BindRequest(ServiceBinder binder, TaskSource source, TaskSource requestSource, Runnable action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
