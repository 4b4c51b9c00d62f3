// Stand-in (stubs/): the measurement SDK client. There is no measurement service on this machine,
// so it keeps its state (ids, default parameters, logged events, user properties) in memory and
// runs each task handed to b() at once on the calling thread.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class g0_2 {
    /** The remote measurement service; none is bound here. */
    public interface Remote {
        void registerOnMeasurementEventListener(e0_2 listener) throws RemoteException;
    }

    public final String a = "FA";
    /** (EventForwarder, e0_2) pairs of the registered event listeners. */
    public final ArrayList e = new ArrayList();
    public Remote h;
    public long f;

    public final String gmpAppId;
    /**
     * This is a fresh random UUID on each construction, so it changes with every new client,
     * unlike the SDK's app instance id, which persists across launches.
     */
    public final String appInstanceId = UUID.randomUUID().toString();
    public final Random random = new Random();
    public int maxUserProperties = 25;
    public String currentScreenClass;
    public String sessionId;
    public String userId;
    public Bundle defaultParameters = new Bundle();
    public final List<Bundle> events = new ArrayList<>();
    public final List<e0_2> listeners = new ArrayList<>();
    public final LinkedHashMap<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    public final Bundle userProperties = new Bundle();

    public g0_2(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public void b(Runnable task) {
        task.run();
    }

    /** Logs an event with the default parameters under its own, and tells the listeners. */
    void logEvent(String origin, String name, Bundle params) {
        Bundle merged = new Bundle(defaultParameters);
        if (params != null) {
            merged.putAll(params);
        }
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", merged);
        events.add(event);
        long now = System.currentTimeMillis();
        for (e0_2 listener : listeners) {
            listener.forwarder.onEvent(now, merged, origin, name);
        }
    }

    /**
     * A property becomes active at once in this stub, whatever trigger event or timeout it names,
     * unlike the SDK, where a property with a trigger event waits until that event is logged.
     */
    void setConditionalProperty(String origin, String name, Bundle property) {
        Bundle stored = new Bundle(property);
        stored.putString("origin", origin);
        stored.putString("name", name);
        conditionalProperties.put(name, stored);
        putValue(userProperties, name, property.get("value"));
    }

    void clearConditionalProperty(String name) {
        conditionalProperties.remove(name);
        userProperties.remove(name);
    }

    ArrayList<Bundle> conditionalProperties(String origin, String prefix) {
        ArrayList<Bundle> list = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (prefix == null || property.getString("name").startsWith(prefix))) {
                list.add(property);
            }
        }
        return list;
    }

    Bundle userProperties(String prefix, boolean includeInternal) {
        Bundle result = new Bundle();
        for (String name : userProperties.keySet()) {
            if ((prefix == null || name.startsWith(prefix)) && (includeInternal || !name.startsWith("_"))) {
                putValue(result, name, userProperties.get(name));
            }
        }
        return result;
    }

    static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value != null) {
            bundle.putString(key, value.toString());
        }
    }

    void registerListener(e0_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
