// Stand-in (stubs/): the measurement SDK's supplier of the flag group e4.
package com.google.android.gms.internal.measurement;

public final class c4 {
    public static final c4 l = new c4();

    public Object get() {
        return l;
    }
}
