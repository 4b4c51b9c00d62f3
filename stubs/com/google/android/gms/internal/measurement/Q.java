// Stand-in (stubs/): the measurement SDK's result receiver. A task hands its answer in with d();
// c() waits for it up to the given milliseconds.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Q {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle result;

    public void d(Bundle bundle) {
        result = bundle;
        done.countDown();
    }

    public Bundle c(long timeoutMs) {
        try {
            done.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /** The value under "r" of an answer, as the given class (null when there is none). */
    public static Object i(Bundle bundle, Class cls) {
        Object value = bundle == null ? null : bundle.get("r");
        return value == null ? null : cls.cast(value);
    }
}
