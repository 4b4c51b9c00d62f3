// Stand-in (stubs/): play-services' direct executor (runs the task on the calling thread).
package executor;

import java.util.concurrent.Executor;

public final class RemovalExecutor implements Executor {
    public static final RemovalExecutor INSTANCE = new RemovalExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
