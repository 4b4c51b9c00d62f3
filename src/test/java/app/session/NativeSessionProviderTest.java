/*
 * Checks that a NativeSessionProvider built over a HandlerRegistry answers with its NULL_SESSION
 * fallback and an empty sessionRef until another provider is handed to that registry. From then
 * on, sessionRef points at the provider that was handed over. The registry is the only link
 * between the two objects.
 */
package app.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import deferred.HandlerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native-session front answers with fallbacks until the native component is provided. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeSessionProviderTest {
    @Test
    public void frontJoinsTheComponentOnceProvided() {
        HandlerRegistry registry = new HandlerRegistry();
        NativeSessionProvider front = new NativeSessionProvider(registry);
        // Opening a session before any component exists is accepted without error, yet nothing is
        // kept: the lookup still gives the shared fallback and hasSession is false.
        front.openSession("s1", 1L, null);
        assertSame(NativeSessionProvider.NULL_SESSION, front.getSession("s1"));
        assertFalse(front.hasSession("s1"));
        assertNull(front.sessionRef.get());
        NativeSessionProvider component = new NativeSessionProvider(new HandlerRegistry());
        // It is provide on the registry the front was built with that fills the front's
        // sessionRef; the component's own registry plays no part.
        registry.provide(component);
        assertSame(component, front.sessionRef.get());
    }
}
