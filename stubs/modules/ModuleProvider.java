// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a module factory over the Context (kind 0 creation context, 1 package name).
package modules;

import contexts.ContextInstance;

public final class ModuleProvider {
    public final ContextInstance context;
    public final int kind;

    public ModuleProvider(ContextInstance context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
