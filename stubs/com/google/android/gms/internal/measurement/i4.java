// Stand-in (stubs/): the measurement SDK's supplier of the flag group k4.
package com.google.android.gms.internal.measurement;

public final class i4 {
    public static final i4 l = new i4();

    public Object get() {
        return l;
    }
}
