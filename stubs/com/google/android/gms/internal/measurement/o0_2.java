// Stand-in (stubs/): the measurement SDK's task that reads the user properties.
package com.google.android.gms.internal.measurement;

public final class o0_2 implements Runnable {
    final g0_2 service;
    final String origin;
    final String prefix;
    final boolean includeInternal;
    final Q future;

    public o0_2(g0_2 service, String origin, String prefix, boolean includeInternal, Q future) {
        this.service = service;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.future = future;
    }

    @Override
    public void run() {
        future.d(service.userProperties(prefix, includeInternal));
    }
}
