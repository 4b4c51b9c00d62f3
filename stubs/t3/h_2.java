// Stand-in (stubs/): a continuation that resumes through its dispatcher (kotlinx-coroutines'
// DispatchedContinuation).
package t3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class h_2 implements Continuation {
    final CoroutineDispatcher dispatcher;
    final Z2.c continuation;

    public h_2(CoroutineDispatcher dispatcher, Z2.c continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Always dispatches; kotlinx's DispatchedContinuation resumes inline when isDispatchNeeded
        // is false.
        dispatcher.dispatch(continuation.getContext(), () -> continuation.resumeWith(result));
    }
}
