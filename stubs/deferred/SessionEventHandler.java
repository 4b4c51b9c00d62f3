// Stand-in (stubs/): the crash reporter's handler that stores the native component in its front
// once the component is provided.
package deferred;

import app.session.NativeSessionProvider;

public final class SessionEventHandler implements HandlerRegistry.Handler {
    public final int kind;
    public final NativeSessionProvider provider;

    public SessionEventHandler(int kind, NativeSessionProvider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void handle(Object component) {
        provider.sessionRef.set((NativeSessionProvider) component);
    }
}
