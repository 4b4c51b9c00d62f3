package app.analytics;

import collections.NameSet;

import measurement.EventListener;
import measurement.EventNames;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.I1_2;

import java.util.HashSet;

import bridge.ServiceBridge;

/**
 * Kind 0 forwards tracked event names to the service. Any other kind forwards full events through
 * the bridge.
 */
public final class EventForwarder implements EventListener {
    public final int kind;

    public final Object target;

    public EventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                I1_2 service = (I1_2) target;
                // Only names in the service's set are forwarded. Names with no translation are
                // sent unchanged.
                if (((HashSet) service.l).contains(str2)) {
                    Bundle b = new Bundle();
                    NameSet excludedNames = EventFilters.excludedNames;
                    String mapped = EventNames.translate(str2, EventNames.sourceNames, EventNames.targetNames);
                    b.putString("events", mapped != null ? mapped : str2);
                    ((I1_2) service.m).w(2, b);
                }
                break;
            }

            default: {
                // Events with a null origin or an excluded name are dropped.
                if (str == null || EventFilters.excludedNames.contains(str2)) {
                    break;
                }
                Bundle b = new Bundle();
                b.putString("name", str2);
                b.putLong("timestampInMillis", j);
                b.putBundle("params", bundle);
                ((I1_2) ((ServiceBridge) target).service).w(3, b);
            }
        }
    }
}
