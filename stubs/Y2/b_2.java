// Stand-in (stubs/): the continuation that starts a suspend block in an empty context. Resumed, it
// runs the block with its receiver and hands a finished value (or a failure) to the completion.
package Y2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public class b_2 extends Z2.c {
    final Function2 block;
    final o3.a_2 completion;
    final Object receiver;

    public b_2(Function2 block, o3.a_2 completion, Object receiver) {
        this.block = block;
        this.completion = completion;
        this.receiver = receiver;
    }

    @Override
    public X2.i_2 h() {
        return X2.j_2.k;
    }

    @Override
    public void j(Object result) {
        if (result instanceof V2.d_2) {
            completion.j(result);
            return;
        }
        Object value;
        try {
            value = block.invoke(receiver, completion);
        } catch (Throwable t) {
            value = new V2.d_2(t);
        }
        if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.j(value);
        }
    }
}
