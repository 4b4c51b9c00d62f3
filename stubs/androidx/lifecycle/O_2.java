package androidx.lifecycle;

// Maps this obfuscated name to lifecycle's ViewModel (served).
public class O_2 extends ViewModel {
}
