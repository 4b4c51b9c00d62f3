// Stand-in (stubs/): the crash reporter's deferred "open native session" call, run on the native
// component once it is provided.
package app.session;

import data.SessionStartData;
import deferred.HandlerRegistry;

public final class DeferredOpenSessionTask implements HandlerRegistry.Handler {
    final String sessionId;
    final long startedAt;
    final SessionStartData data;

    public DeferredOpenSessionTask(String sessionId, long startedAt, SessionStartData data) {
        this.sessionId = sessionId;
        this.startedAt = startedAt;
        this.data = data;
    }

    @Override
    public void handle(Object component) {
        ((NativeSessionProvider) component).openSession(sessionId, startedAt, data);
    }
}
