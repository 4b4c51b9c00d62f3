// Stand-in (stubs/): Kotlin's ContinuationImpl: m caches its intercepted form.
package Z2;

import kotlin.coroutines.Continuation;

public abstract class c implements Continuation {
    public Continuation m;
}
