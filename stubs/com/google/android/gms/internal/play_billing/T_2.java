// Stand-in for Play Billing's internal empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class T_2 extends y_2 {
    public static final T_2 o = new T_2();
}
