// Stand-in (stubs/): a suspend lambda that builds its own started continuation with a().
package Z2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface a_2 extends Function2 {
    Continuation a(Object completion, Object receiver);
}
