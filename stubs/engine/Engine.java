// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the scheduler factory.
package engine;

public final class Engine {
    public final Object[] inputs;

    public Engine(Object executor, Object backends, Object scheduler, Object store, Object guard) {
        inputs = new Object[] {executor, backends, scheduler, store, guard};
    }
}
