package X2;

// Stand-in (stubs/): Kotlin's CoroutineContext in the coroutine-start helpers; b() finds the
// element under a key.
public interface i_2 {
    Object b(Object key);
}
