// Stand-in (stubs/): play-services tasks' "when all" counter. After count tasks have ended it
// completes result: with an ExecutionException if any failed, canceled if any was, else null.
package c1;

import java.util.concurrent.ExecutionException;

public final class k_2 implements globals.ViewHolderBinder, globals.AppGlobals, c {
    final o_2 result;
    int remaining;
    int failed;
    int canceled;
    Exception lastException;

    public k_2(int count, o_2 result) {
        this.remaining = count;
        this.result = result;
    }

    @Override
    public synchronized void onSuccess(Object value) {
        ended();
    }

    @Override
    public synchronized void onFailure(Exception e) {
        failed++;
        lastException = e;
        ended();
    }

    @Override
    public synchronized void signalDone() {
        canceled++;
        ended();
    }

    private void ended() {
        if (--remaining != 0) {
            return;
        }
        if (failed > 0) {
            // The message leaves out the total task count that play-services' own message gives.
            result.k(new ExecutionException(failed + " out of the tasks failed", lastException));
        } else if (canceled > 0) {
            result.n();
        } else {
            result.l(null);
        }
    }
}
