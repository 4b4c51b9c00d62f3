// Maps this obfuscated name to kotlinx-coroutines' CancellableContinuationImpl (served); the
// arguments come in the other order.
package cancellation;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

public class CancellableCall extends CancellableContinuationImpl {
    public CancellableCall(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }
}
