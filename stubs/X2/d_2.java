// Stand-in (stubs/): Kotlin's Continuation in the coroutine-start helpers; j() resumes it with a
// value or a V2.d_2 failure.
package X2;

public interface d_2 {
    void j(Object result);
}
