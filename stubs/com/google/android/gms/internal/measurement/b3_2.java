// Stand-in (stubs/): the measurement SDK's supplier of the flag group d3.
package com.google.android.gms.internal.measurement;

public final class b3_2 {
    public static final b3_2 l = new b3_2();

    public Object get() {
        return l;
    }
}
