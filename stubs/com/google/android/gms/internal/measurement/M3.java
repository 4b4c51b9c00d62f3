package com.google.android.gms.internal.measurement;

// Stand-in (stubs/): a group of measurement SDK flags, each answering its default.
public final class M3 {
    public static final O1_2 a = new O1_2(null, "measurement.M3.a", false, 2);
}
