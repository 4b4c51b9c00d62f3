// Maps this obfuscated name to play-services-basement's Preconditions; g() (the API handler
// thread check, not public there) is written here.
package I0;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

public final class A_2 {
    public static void h(String message) {
        Preconditions.checkNotMainThread(message);
    }

    public static void g() {
        Looper looper = Looper.myLooper();
        if (looper != null && "GoogleApiHandler".equals(looper.getThread().getName())) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
    }

    public static Object j(Object reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
