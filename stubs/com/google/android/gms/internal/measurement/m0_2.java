// Stand-in (stubs/): the measurement SDK's task that sets the user id (kind 0) or clears a
// conditional user property (kind 1).
package com.google.android.gms.internal.measurement;

public final class m0_2 implements Runnable {
    final g0_2 service;
    final String value;
    final int kind;

    public m0_2(g0_2 service, String value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.userId = value;
        } else {
            service.clearConditionalProperty(value);
        }
    }
}
