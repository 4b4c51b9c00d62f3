// Stand-in (stubs/): the measurement SDK's supplier of the flag group o3_2.
package com.google.android.gms.internal.measurement;

public final class m3_2 {
    public static final m3_2 l = new m3_2();

    public Object get() {
        return l;
    }
}
