/*
 * Forwards measurement events in one of two ways chosen by kind. Kind 0 passes an event on only
 * when its name is in the set held by the target, sending a bundle under "events" with code 2.
 * Every other kind sends any event that has an origin and is not in the excluded names, as a
 * bundle of name, timestamp and params with code 3.
 */
package app.analytics;

import measurement.EventListener;
import measurement.EventNames;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.I1_2;

import java.util.HashSet;

import bridge.ServiceBridge;

public final class EventForwarder implements EventListener {
    /**
     * Selects the branch in onEvent: 0 takes the name-set path, and any other value takes the
     * origin-filtered path.
     */
    public final int kind;

    /**
     * Its type must match kind: an I1_2 for kind 0 and a ServiceBridge otherwise, or the casts in
     * onEvent throw ClassCastException.
     */
    public final Object target;

    public EventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        switch (kind) {
            case 0: {
                I1_2 service = (I1_2) target;
                if (((HashSet) service.l).contains(name)) {
                    Bundle b = new Bundle();
                    // When translate returns null the raw name is sent instead, so the "events"
                    // value is never null.
                    String mapped = EventNames.translate(name, EventNames.sourceNames, EventNames.targetNames);
                    b.putString("events", mapped != null ? mapped : name);
                    ((I1_2) service.m).w(2, b);
                }
                break;
            }

            default: {
                // Events with a null origin are dropped here, as are names listed in
                // EventFilters.excludedNames.
                if (origin == null || EventFilters.excludedNames.contains(name)) {
                    break;
                }
                Bundle b = new Bundle();
                b.putString("name", name);
                b.putLong("timestampInMillis", timestamp);
                b.putBundle("params", params);
                ((I1_2) ((ServiceBridge) target).service).w(3, b);
            }
        }
    }
}
