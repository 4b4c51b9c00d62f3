package com.google.android.gms.internal.measurement;

// Stand-in (stubs/): a group of measurement SDK flags, each answering its default.
public final class o3_2 {
    public static final O1_2 c = new O1_2(null, "measurement.o3_2.c", false, 2);
}
