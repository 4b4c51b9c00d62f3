// Maps this obfuscated name to lifecycle's ViewModel (served).
package androidx.lifecycle;

public class O_2 extends ViewModel {
}
