// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the event store schema factory.
package sessions;

import contexts.ContextInstance;

public final class SessionProvider {
    public final int kind;
    public final ContextInstance context;

    public SessionProvider(int kind, ContextInstance context) {
        this.kind = kind;
        this.context = context;
    }
}
