// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the uploader factory (not the app's shot result).
package shots;

import contexts.ContextInstance;
import factories.ServiceFactory;
import provision.ValueProvider;

public final class ShotResult {
    public ContextInstance contextInstance;
    public ValueProvider contextProvider;
    public ValueProvider sessionProvider;
    public ServiceFactory serviceFactory;
    public ValueProvider servicesProvider;
    public ValueProvider pendingSessionProvider;
    public ValueProvider cleanupSessionProvider;
}
