// Stand-in (stubs/): the measurement SDK's supplier of the flag group M3.
package com.google.android.gms.internal.measurement;

public final class K3 {
    public static final K3 l = new K3();

    public Object get() {
        return l;
    }
}
