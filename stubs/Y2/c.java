// Stand-in (stubs/): the continuation that starts a suspend block in a given context.
package Y2;

import kotlin.jvm.functions.Function2;

public final class c extends b_2 {
    final X2.i_2 context;

    public c(o3.a_2 completion, X2.i_2 context, Function2 block, Object receiver) {
        super(block, completion, receiver);
        this.context = context;
    }

    @Override
    public X2.i_2 h() {
        return context;
    }
}
