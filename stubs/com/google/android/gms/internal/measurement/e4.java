// Stand-in (stubs/): a group of measurement SDK flags, made by the PrefEntry flag factory.
package com.google.android.gms.internal.measurement;

import settings.PrefEntry;

public final class e4 {
    static final PrefEntry FACTORY = new PrefEntry();
    public static final O1_2 j = FACTORY.createBoolean("measurement.e4.j", false);
    public static final O1_2 i = FACTORY.createBoolean("measurement.e4.i", false);
    public static final O1_2 k = FACTORY.createBoolean("measurement.e4.k", false);
    public static final O1_2 f = FACTORY.createBoolean("measurement.e4.f", false);
}
