// Stand-in (stubs/): the measurement SDK's task that logs an event (kind 0) or sets a conditional
// user property (kind 1).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class k0 implements Runnable {
    final g0_2 service;
    final String origin;
    final String name;
    final Bundle bundle;
    final int kind;

    public k0(g0_2 service, String origin, String name, Bundle bundle, int kind) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.logEvent(origin, name, bundle);
        } else {
            service.setConditionalProperty(origin, name, bundle);
        }
    }
}
