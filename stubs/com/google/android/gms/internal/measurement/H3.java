// Stand-in (stubs/): a group of measurement SDK flags, made by the PrefEntry flag factory.
package com.google.android.gms.internal.measurement;

import settings.PrefEntry;

public final class H3 {
    static final PrefEntry FACTORY = new PrefEntry();
    public static final O1_2 a = FACTORY.createBoolean("measurement.H3.a", false);
}
