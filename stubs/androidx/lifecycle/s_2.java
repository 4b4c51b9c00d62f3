package androidx.lifecycle;

// Maps this obfuscated name to lifecycle's LifecycleOwner (served).
public interface s_2 extends LifecycleOwner {
}
