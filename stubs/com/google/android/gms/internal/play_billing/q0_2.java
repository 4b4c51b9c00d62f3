// Stand-in for Play Billing's internal logger (warnings).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class q0_2 {
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
