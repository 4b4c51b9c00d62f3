// Stand-in for androidx DefaultLifecycleObserver (lifecycle-common-java8, not served from the reachable
// registries), under the name R8 gave it in the first commit. The app overrides none of its callbacks.
package androidx.lifecycle;

public interface e_2 extends LifecycleObserver {
}
