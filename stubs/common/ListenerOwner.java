// Maps this obfuscated name to play-services-basement's Preconditions.
package common;

import com.google.android.gms.common.internal.Preconditions;

public final class ListenerOwner {
    public static String requireNotEmpty(String s) {
        return Preconditions.checkNotEmpty(s);
    }
}
