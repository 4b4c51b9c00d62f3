// Stand-in (stubs/): Kotlin's CoroutineContext in the coroutine-start helpers; b() finds the
// element under a key.
package X2;

public interface i_2 {
    Object b(Object key);
}
