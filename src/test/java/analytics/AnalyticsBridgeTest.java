/*
 * Each test drives an AnalyticsBridge built over a g0_2 service with app id "1:app". Robolectric
 * supplies the Android classes, and JUnit creates a new instance for each test, so every test gets
 * a fresh service and bridge.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import app.analytics.EventForwarder;

import bridge.ServiceBridge;

import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.measurement.g0_2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The measurement bridge through the stand-in service, and the connector's event forwarders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsBridgeTest {
    final g0_2 service = new g0_2("1:app");
    final AnalyticsBridge bridge = new AnalyticsBridge(service);

    /**
     * Wraps one value under "value". Anything that is neither a String nor a Long is cast to
     * Integer, so other types throw ClassCastException.
     */
    static Bundle value(Object v) {
        Bundle b = new Bundle();
        if (v instanceof String) {
            b.putString("value", (String) v);
        } else if (v instanceof Long) {
            b.putLong("value", (Long) v);
        } else {
            b.putInt("value", (Integer) v);
        }
        return b;
    }

    @Test
    public void userPropertiesKeepOnlyDoubleLongAndString() {
        bridge.setConditionalUserProperty("app", "level", value(7L));
        bridge.setConditionalUserProperty("app", "lane", value("left"));
        bridge.setConditionalUserProperty("app", "lives", value(3));
        // Only the long and the string come back. The int "lives" is dropped, so the size is 2
        // even though "l" begins all three names.
        Map props = bridge.getUserProperties("app", "l", false);
        assertEquals(2, props.size());
        assertEquals(7L, props.get("level"));
        assertEquals("left", props.get("lane"));
        // The assertions need the second argument to select by the start of the name: "x" matches
        // nothing, and "la" below matches only "lane". After "lane" is cleared, only "level" is
        // left.
        assertTrue(bridge.getUserProperties("app", "x", false).isEmpty());
        List conditional = bridge.getConditionalUserProperties("app", "la");
        assertEquals(1, conditional.size());
        bridge.clearConditionalUserProperty("lane");
        assertEquals(1, bridge.getUserProperties("app", "l", false).size());
    }

    @Test
    public void gettersReadTheServiceAnswers() {
        // The app id is the one the service was built with. A fresh service must also report 25
        // and a null session id.
        assertEquals("1:app", bridge.getGmpAppId());
        assertEquals(service.appInstanceId, bridge.getAppInstanceId());
        assertEquals(25, bridge.getMaxUserProperties("1:app"));
        assertNull(bridge.getSessionId());
    }

    @Test
    public void trackedEventsAreForwardedToTheConnectorListener() {
        I1_2 fiam = new I1_2();
        ((HashSet) fiam.l).add("purchase");
        // Kind 0 forwards to fiam, and kind 1 forwards through a ServiceBridge to crash. Each
        // forwarder, wrapped in e0_2 and added to the service's listeners, receives what logEvent
        // sends.
        EventForwarder tracked = new EventForwarder(0, fiam);
        I1_2 crash = new I1_2();
        EventForwarder breadcrumbs = new EventForwarder(1, new ServiceBridge(crash));
        service.listeners.add(new com.google.android.gms.internal.measurement.e0_2(tracked));
        service.listeners.add(new com.google.android.gms.internal.measurement.e0_2(breadcrumbs));
        Bundle params = new Bundle();
        params.putString("item", "scope");
        bridge.logEvent("app", "purchase", params);
        bridge.logEvent("app", "open", null);
        // Only "purchase" reaches fiam, as message 2 with the name under "events". crash gets both
        // events as message 3 with "name" and "params", including "open" despite its null params.
        assertEquals(1, fiam.messages.size());
        assertEquals(2, (int) fiam.messages.get(0).first);
        assertEquals("purchase", fiam.messages.get(0).second.getString("events"));
        assertEquals(2, crash.messages.size());
        Bundle first = crash.messages.get(0).second;
        assertEquals(3, (int) crash.messages.get(0).first);
        assertEquals("purchase", first.getString("name"));
        assertEquals("scope", first.getBundle("params").getString("item"));
        // An event without an origin is not a breadcrumb.
        breadcrumbs.onEvent(1L, new Bundle(), null, "open");
        assertEquals(2, crash.messages.size());
    }
}
