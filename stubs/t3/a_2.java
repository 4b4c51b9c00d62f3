// Stand-in (stubs/): the coroutine resume helper (resumeCancellableWith).
package t3;

public final class a_2 {
    public static void i(X2.d_2 continuation, Object result, Object onCancellation) {
        continuation.j(result);
    }
}
