// Stand-in (stubs/): the measurement SDK's event logger. There is no upload here: it keeps each
// event (a Bundle with origin, name, params, timestamp) and each user property it is given.
package log;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLogger {
    public final SessionController.Measurement measurement;
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventLogger(SessionController.Measurement measurement) {
        this.measurement = measurement;
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        event.putLong("timestamp", timestamp);
        events.add(event);
    }

    public void logEventInternal(String origin, String name, Bundle params, boolean fromApp, boolean checkRules, long timestamp) {
        // fromApp and checkRules are ignored, so every event is kept as given, without the SDK's
        // checks on names and parameters.
        logEvent(timestamp, params, origin, name);
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }
}
