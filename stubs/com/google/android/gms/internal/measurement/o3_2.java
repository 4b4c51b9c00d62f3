// Stand-in (stubs/): a group of measurement SDK flags, made by the PrefEntry flag factory.
package com.google.android.gms.internal.measurement;

import settings.PrefEntry;

public final class o3_2 {
    static final PrefEntry FACTORY = new PrefEntry();
    public static final O1_2 c = FACTORY.createBoolean("measurement.o3_2.c", false);
}
