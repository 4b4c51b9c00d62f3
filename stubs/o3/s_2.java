// Stand-in (stubs/): a coroutine dispatcher, the interceptor element of a context.
package o3;

public abstract class s_2 implements X2.f_2 {
    public abstract void dispatch(Runnable block);
}
