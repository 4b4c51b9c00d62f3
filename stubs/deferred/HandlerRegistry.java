// Stand-in (stubs/): the component framework's deferred dependency. Handlers registered before
// the component is provided wait in order; provide() hands it to them, later ones get it at once.
package deferred;

import java.util.ArrayList;
import java.util.List;

public final class HandlerRegistry {
    /** A handler that receives the component once it is there. */
    public interface Handler {
        void handle(Object component);
    }

    private final List<Handler> pending = new ArrayList<>();
    private Object component;

    public synchronized void register(Object handler) {
        if (component != null) {
            ((Handler) handler).handle(component);
        } else {
            pending.add((Handler) handler);
        }
    }

    public synchronized void provide(Object component) {
        this.component = component;
        for (Handler handler : pending) {
            handler.handle(component);
        }
        pending.clear();
    }
}
