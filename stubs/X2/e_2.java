// Stand-in (stubs/): the key of the continuation interceptor (dispatcher) in a coroutine context.
package X2;

public final class e_2 {
    public static final e_2 k = new e_2();
}
