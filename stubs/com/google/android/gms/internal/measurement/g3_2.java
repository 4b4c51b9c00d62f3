// Stand-in (stubs/): the measurement SDK's supplier of the flag group i3_2.
package com.google.android.gms.internal.measurement;

public final class g3_2 {
    public static final g3_2 l = new g3_2();

    public Object get() {
        return l;
    }
}
