// Stand-in (stubs/): the measurement SDK's wrapper that registers an event listener with the service.
package com.google.android.gms.internal.measurement;

import app.analytics.EventForwarder;

public final class e0_2 {
    public final EventForwarder forwarder;

    public e0_2(EventForwarder forwarder) {
        this.forwarder = forwarder;
    }
}
