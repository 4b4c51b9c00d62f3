// Stand-in (stubs/): the continuation that starts a suspend block in an empty context. Resumed, it
// runs the block with its receiver and hands a finished value (or a failure) to the completion.
package Y2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public class b_2 extends Z2.c {
    final Function2 block;
    final Continuation completion;
    final Object receiver;

    public b_2(Function2 block, Continuation completion, Object receiver) {
        this.block = block;
        this.completion = completion;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof Result.Failure) {
            completion.resumeWith(result);
            return;
        }
        Object value;
        try {
            // Passes completion straight to the block, where Kotlin passes this continuation, so a
            // block that suspends later resumes completion directly.
            value = block.invoke(receiver, completion);
        } catch (Throwable t) {
            value = new Result.Failure(t);
        }
        if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.resumeWith(value);
        }
    }
}
