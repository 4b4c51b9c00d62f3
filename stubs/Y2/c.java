// Stand-in (stubs/): the continuation that starts a suspend block in a given context.
package Y2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class c extends b_2 {
    final CoroutineContext context;

    public c(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(block, completion, receiver);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
