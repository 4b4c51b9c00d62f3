// Stand-in (stubs/): the outcome receiver that resumes a suspended call with the platform's answer
// (androidx.core's continuation receiver, not in the served core version).
package outcome;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class OutcomeCallback implements OutcomeReceiver {
    final CancellableContinuationImpl continuation;

    public OutcomeCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        // Resumes on every call; androidx.core's receiver resumes only on the first.
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
