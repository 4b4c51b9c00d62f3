/*
 * Implements AnalyticsApi by building one task object per call around the shared service and
 * handing it to service.b. Setters and logEvent return right after that hand-off. Getters also
 * create a Q, pass it into the task, then read the answer back through future.c and cast it with
 * Q.i. getMaxUserProperties, generateEventId and the list and map getters turn a null answer into
 * a default, while the String getters return whatever Q.i yields.
 */
package analytics;

import measurement.AnalyticsApi;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.Q;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements AnalyticsApi {

    /**
     * Every method uses this service, and generateEventId also increments its f field when the
     * service gives no id.
     */
    public final g0_2 service;

    public AnalyticsBridge(g0_2 service) {
        this.service = service;
    }

    @Override
    public final String getAppInstanceId() {
        // The String getters share this shape and differ only in the integer given to n0_2 and the
        // number passed to future.c.
        Q future = new Q();
        n0_2 task = new n0_2(service, future, 1);
        service.b(task);
        return (String) Q.i(future.c(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        Q future = new Q();
        n0_2 task = new n0_2(service, future, 2);
        service.b(task);
        return (String) Q.i(future.c(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        Q future = new Q();
        n0_2 task = new n0_2(service, future, 4);
        service.b(task);
        return (String) Q.i(future.c(500L), String.class);
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        Q future = new Q();
        c0_2 task = new c0_2(service, appId, future, 1);
        service.b(task);
        // Passes 10000L to future.c, larger than the 500L the String getters pass.
        Integer limit = (Integer) Q.i(future.c(10000L), Integer.class);
        // With no answer the limit defaults to 25.
        return limit == null ? 25 : limit.intValue();
    }

    @Override
    public final long generateEventId() {
        Q future = new Q();
        n0_2 task = new n0_2(service, future, 3);
        service.b(task);
        Long eventId = (Long) Q.i(future.c(500L), Long.class);
        if (eventId == null) {
            // No id from the service: fall back to a locally generated one
            long nextLong = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
            // service.f is incremented before the add, so it grows by one with each fallback; the
            // long addition wraps silently on overflow.
            return nextLong + ++service.f;
        }
        return eventId.longValue();
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        service.b(new k0(service, origin, name, bundle, 1));
    }

    @Override
    public final void setUserId(String userId) {
        service.b(new m0_2(service, userId, 0));
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        service.b(new h0_2(service, bundle, 0));
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        service.b(new m0_2(service, name, 1));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        service.b(new k0(service, origin, name, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix) {
        Q future = new Q();
        j0_2 task = new j0_2(service, origin, prefix, future);
        service.b(task);
        List<Bundle> list = (List) Q.i(future.c(5000L), List.class);
        // A missing list becomes Collections.emptyList(), which is immutable, so callers must not
        // add to the result.
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        Q future = new Q();
        o0_2 task = new o0_2(service, origin, prefix, includeInternal, future);
        service.b(task);
        BaseBundle bundle = future.c(5000L);
        // Null and zero-size bundles both give the immutable empty map, so convertBundleToMap only
        // sees bundles that have entries.
        return (bundle == null || bundle.size() == 0) ? Collections.emptyMap() : convertBundleToMap(bundle);
    }

    /** Keeps only the Double, Long and String values of the bundle. */
    private static Map<String, Object> convertBundleToMap(BaseBundle bundle) {
        // Values of other types are dropped: a bundle holding a Long 5 under x and an Integer 3
        // under y yields the map {x=5}. A null value fails every instanceof check and is dropped
        // too.
        Map<String, Object> map = new HashMap<>(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public final String getSessionId() {
        Q future = new Q();
        service.b(new n0_2(service, future, 0));
        // Passes 50L, the smallest number any getter gives future.c.
        return (String) Q.i(future.c(50L), String.class);
    }
}
