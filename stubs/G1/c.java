// Stand-in (stubs/): play-services tasks' direct executor, which runs each command at once.
package G1;

import java.util.concurrent.Executor;

public final class c implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
