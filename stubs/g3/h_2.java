// Maps this obfuscated name to kotlin-stdlib's Intrinsics (served).
package g3;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
