// Stand-in (stubs/): the outcome receiver that resumes a suspended call with the platform's answer
// (androidx.core's continuation receiver, not in the served core version).
package outcome;

import android.os.OutcomeReceiver;

import cancellation.CancellableCall;

import kotlin.ResultKt;

public final class OutcomeCallback implements OutcomeReceiver {
    final CancellableCall continuation;

    public OutcomeCallback(CancellableCall continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
