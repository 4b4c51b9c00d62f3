// Stand-in (stubs/): the measurement SDK's supplier of the flag group X2_2.
package com.google.android.gms.internal.measurement;

public final class V2_2 {
    public static final V2_2 l = new V2_2();

    public Object get() {
        return l;
    }
}
