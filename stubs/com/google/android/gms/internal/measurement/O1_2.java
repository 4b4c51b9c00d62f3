// Stand-in (stubs/): the measurement SDK's phenotype flag. Without the phenotype service there
// is no override to read, so a flag answers its own default value.
package com.google.android.gms.internal.measurement;

public final class O1_2 {
    public static final Object g = new Object();
    public final Object factory;
    public final String name;
    public final Object defaultValue;
    /** 0 long, 2 boolean, 3 string, as PrefEntry creates them. */
    public final int type;

    public O1_2(Object factory, String name, Object defaultValue, int type) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public Object a() {
        return defaultValue;
    }
}
