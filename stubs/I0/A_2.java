// Stand-in (stubs/): play-services-basement's check that a call is not made on the API handler
// thread (not public in the served version).
package I0;

import android.os.Looper;

public final class A_2 {
    public static void g() {
        Looper looper = Looper.myLooper();
        if (looper != null && "GoogleApiHandler".equals(looper.getThread().getName())) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
    }
}
