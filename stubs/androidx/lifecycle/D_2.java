// Stand-in for androidx ProcessLifecycleOwner (lifecycle-process, not served from the reachable
// registries), under the name R8 gave it in the first commit: the process-wide lifecycle owner s, whose
// registry p takes observers through a(observer). It follows the application: created once, never destroyed.
package androidx.lifecycle;

public final class D_2 implements LifecycleOwner {
    public static final D_2 s = new D_2();
    public final Registry p = new Registry(this);

    private D_2() {
        p.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return p;
    }

    public static final class Registry extends LifecycleRegistry {
        Registry(LifecycleOwner owner) {
            super(owner);
        }

        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }
    }
}
