package com.google.android.gms.internal.measurement;

// Stand-in (stubs/): a group of measurement SDK flags, each answering its default.
public final class d3 {
    public static final O1_2 b = new O1_2(null, "measurement.d3.b", false, 2);
    public static final O1_2 c = new O1_2(null, "measurement.d3.c", false, 2);
}
