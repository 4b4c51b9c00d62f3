// Maps this obfuscated name to kotlin-stdlib's Unit (served).
package V2;

import kotlin.Unit;

public final class h_2 {
    public static final Unit a = Unit.INSTANCE;
}
