package com.google.android.gms.internal.measurement;

// Stand-in (stubs/): a group of measurement SDK flags, each answering its default.
public final class X2_2 {
    public static final O1_2 a = new O1_2(null, "measurement.X2_2.a", 0L, 0);
    public static final O1_2 V = new O1_2(null, "measurement.X2_2.V", 0L, 0);
    public static final O1_2 S = new O1_2(null, "measurement.X2_2.S", 0L, 0);
    public static final O1_2 Y = new O1_2(null, "measurement.X2_2.Y", 0L, 0);
    public static final O1_2 d0 = new O1_2(null, "measurement.X2_2.d0", 0L, 0);
    public static final O1_2 x = new O1_2(null, "measurement.X2_2.x", 0L, 0);
    public static final O1_2 w = new O1_2(null, "measurement.X2_2.w", 0L, 0);
    public static final O1_2 a0 = new O1_2(null, "measurement.X2_2.a0", 0L, 0);
}
