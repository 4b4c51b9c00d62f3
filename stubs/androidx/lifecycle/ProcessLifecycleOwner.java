// Stand-in (stubs/) for lifecycle-process's ProcessLifecycleOwner (not served from the reachable
// registries): the process-wide lifecycle owner. It follows the application: created once, never
// destroyed.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    private ProcessLifecycleOwner() {
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
