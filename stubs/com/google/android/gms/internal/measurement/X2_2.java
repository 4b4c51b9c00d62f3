// Stand-in (stubs/): a group of measurement SDK flags, made by the PrefEntry flag factory.
package com.google.android.gms.internal.measurement;

import settings.PrefEntry;

public final class X2_2 {
    static final PrefEntry FACTORY = new PrefEntry();
    /**
     * Each flag is 0 here, where the real SDK may read a server override.
     */
    public static final O1_2 a = FACTORY.createLong("measurement.X2_2.a", 0L);
    public static final O1_2 V = FACTORY.createLong("measurement.X2_2.V", 0L);
    public static final O1_2 S = FACTORY.createLong("measurement.X2_2.S", 0L);
    public static final O1_2 Y = FACTORY.createLong("measurement.X2_2.Y", 0L);
    public static final O1_2 d0 = FACTORY.createLong("measurement.X2_2.d0", 0L);
    public static final O1_2 x = FACTORY.createLong("measurement.X2_2.x", 0L);
    public static final O1_2 w = FACTORY.createLong("measurement.X2_2.w", 0L);
    public static final O1_2 a0 = FACTORY.createLong("measurement.X2_2.a0", 0L);
}
