// Maps this obfuscated name to lifecycle's LifecycleOwner (served).
package androidx.lifecycle;

public interface s_2 extends LifecycleOwner {
}
