// Stand-in (stubs/): the measurement SDK's task that sets the default event parameters (kind 0)
// or registers an event listener wrapper (kind 2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class h0_2 implements Runnable {
    final g0_2 service;
    final Object value;
    final int kind;

    public h0_2(g0_2 service, Object value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            service.registerListener((e0_2) value);
        } else {
            service.defaultParameters = value == null ? new Bundle() : new Bundle((Bundle) value);
        }
    }
}
