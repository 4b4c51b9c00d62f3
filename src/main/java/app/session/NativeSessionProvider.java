/*
 * Wraps an optional delegate of the same type held in sessionRef: while it is empty, queries
 * return NULL_SESSION or false, and otherwise they forward the same call to the delegate. Opening
 * a session is not forwarded; it is logged at verbose level and registered on the HandlerRegistry
 * as a deferred task carrying the id, start time and start data. The constructor registers a
 * SessionEventHandler bound to this instance with the same registry.
 */
package app.session;

import deferred.HandlerRegistry;
import deferred.SessionEventHandler;

import data.SessionStartData;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import util.StringUtils;

public final class NativeSessionProvider {

    public static final NullSession NULL_SESSION = new NullSession();
    /**
     * Starts empty and is read on each call, so a delegate set later is picked up without locking.
     */
    public final AtomicReference<NativeSessionProvider> sessionRef = new AtomicReference<>(null);

    public NativeSessionProvider(HandlerRegistry registry) {
        this.registry = registry;
        registry.register(new SessionEventHandler(3, this));
    }

    public final NullSession getSession(String sessionId) {
        NativeSessionProvider forSession = sessionRef.get();
        return forSession == null ? NULL_SESSION : forSession.getSession(sessionId);
    }

    public final boolean isReady() {
        NativeSessionProvider forSession = sessionRef.get();
        return forSession != null && forSession.isReady();
    }

    public final boolean hasSession(String sessionId) {
        NativeSessionProvider forSession = sessionRef.get();
        return forSession != null && forSession.hasSession(sessionId);
    }

    public final void openSession(String sessionId, long startedAt, SessionStartData sessionStartData) {
        String msg = StringUtils.concat("Deferring native open session: ", sessionId);
        // The message is built before this check, so only the logging call is skipped when verbose
        // logging is off.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
        // The open is queued until the native component becomes available
        DeferredOpenSessionTask task = new DeferredOpenSessionTask(sessionId, startedAt, sessionStartData);
        registry.register(task);
    }

    /**
     * Declared last, but assigned in the constructor before any method can use it.
     */
    public final HandlerRegistry registry;
}
