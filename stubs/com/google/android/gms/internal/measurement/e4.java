package com.google.android.gms.internal.measurement;

// Stand-in (stubs/): a group of measurement SDK flags, each answering its default.
public final class e4 {
    public static final O1_2 j = new O1_2(null, "measurement.e4.j", false, 2);
    public static final O1_2 i = new O1_2(null, "measurement.e4.i", false, 2);
    public static final O1_2 k = new O1_2(null, "measurement.e4.k", false, 2);
    public static final O1_2 f = new O1_2(null, "measurement.e4.f", false, 2);
}
