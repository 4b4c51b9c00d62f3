// Maps this obfuscated name to kotlin-stdlib's Function2 (served): a suspend block of a receiver
// and a completion.
package f3;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2 {
}
