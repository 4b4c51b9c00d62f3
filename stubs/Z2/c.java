// Stand-in (stubs/): Kotlin's ContinuationImpl: m caches its intercepted form, h() is its context.
package Z2;

public abstract class c implements X2.d_2 {
    public X2.d_2 m;

    public abstract X2.i_2 h();
}
