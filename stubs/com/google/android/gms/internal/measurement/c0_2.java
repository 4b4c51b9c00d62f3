// Stand-in (stubs/): the measurement SDK's task that reads the user-property limit of an app.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class c0_2 implements Runnable {
    final g0_2 service;
    final String appId;
    final Q future;

    public c0_2(g0_2 service, String appId, Q future, int kind) {
        this.service = service;
        this.appId = appId;
        this.future = future;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        answer.putInt("r", service.maxUserProperties);
        future.d(answer);
    }
}
