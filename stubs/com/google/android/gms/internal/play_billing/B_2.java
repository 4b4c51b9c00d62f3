// Stand-in for Play Billing's internal holder of the shared empty list.
package com.google.android.gms.internal.play_billing;

public final class B_2 {
    public static final y_2 l = T_2.o;
}
