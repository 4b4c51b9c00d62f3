// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the work initializer factory.
package callbacks;

public final class Callbacks {
    public final Object[] inputs;

    public Callbacks(Object executor, Object store, Object scheduler, Object guard) {
        inputs = new Object[] {executor, store, scheduler, guard};
    }
}
