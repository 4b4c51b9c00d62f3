package X2;

// Stand-in (stubs/): Kotlin's Continuation in the coroutine-start helpers; j() resumes it with a
// value or a V2.d_2 failure.
public interface d_2 {
    void j(Object result);
}
