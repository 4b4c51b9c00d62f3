// Stand-in (stubs/): a group of measurement SDK flags, made by the PrefEntry flag factory.
package com.google.android.gms.internal.measurement;

import settings.PrefEntry;

public final class d3 {
    static final PrefEntry FACTORY = new PrefEntry();
    public static final O1_2 b = FACTORY.createBoolean("measurement.d3.b", false);
    public static final O1_2 c = FACTORY.createBoolean("measurement.d3.c", false);
}
