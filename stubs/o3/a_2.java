// Stand-in (stubs/): a coroutine completion in the coroutine-start helpers: m is its context, j()
// takes the final value (or V2.d_2 failure), which it keeps.
package o3;

public class a_2 implements X2.d_2 {
    public final X2.i_2 m;
    public Object result;
    public boolean resumed;

    public a_2(X2.i_2 context) {
        m = context;
    }

    @Override
    public void j(Object value) {
        result = value;
        resumed = true;
    }
}
