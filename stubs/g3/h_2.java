package g3;

import kotlin.jvm.internal.Intrinsics;

// Maps this obfuscated name to kotlin-stdlib's Intrinsics (served).
public final class h_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
