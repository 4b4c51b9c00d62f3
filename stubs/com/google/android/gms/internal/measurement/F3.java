// Stand-in (stubs/): the measurement SDK's supplier of the flag group H3.
package com.google.android.gms.internal.measurement;

public final class F3 {
    public static final F3 l = new F3();

    public Object get() {
        return l;
    }
}
