// Stand-in (stubs/): the measurement SDK's getter task. Kind 0 session id, 1 app instance id,
// 2 current screen class, 3 a new event id, 4 GMP app id.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class n0_2 implements Runnable {
    final g0_2 service;
    final Q future;
    final int kind;

    public n0_2(g0_2 service, Q future, int kind) {
        this.service = service;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        switch (kind) {
            case 0:
                answer.putString("r", service.sessionId);
                break;
            case 1:
                answer.putString("r", service.appInstanceId);
                break;
            case 2:
                answer.putString("r", service.currentScreenClass);
                break;
            case 3:
                answer.putLong("r", service.random.nextLong());
                break;
            default:
                answer.putString("r", service.gmpAppId);
                break;
        }
        future.d(answer);
    }
}
