// Stand-in (stubs/): the measurement SDK's task that lists conditional user properties.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class j0_2 implements Runnable {
    final g0_2 service;
    final String origin;
    final String prefix;
    final Q future;

    public j0_2(g0_2 service, String origin, String prefix, Q future) {
        this.service = service;
        this.origin = origin;
        this.prefix = prefix;
        this.future = future;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        answer.putParcelableArrayList("r", service.conditionalProperties(origin, prefix));
        future.d(answer);
    }
}
