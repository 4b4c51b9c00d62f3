// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the built graph.
package graph;

import contexts.ContextInstance;
import provision.ValueProvider;
import sessions.SessionProvider;

public final class AppGraph {
    public ValueProvider servicesProvider;
    public ContextInstance contextInstance;
    public ValueProvider contextProvider;
    public SessionProvider sessionProvider;
    public ValueProvider sessionSwitchProvider;
    public ValueProvider rootProvider;
}
