// Stand-in (stubs/): the direct executor the measurement calls hand their receivers to.
package measurement;

import java.util.concurrent.Executor;

public final class MeasurementCallback implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
