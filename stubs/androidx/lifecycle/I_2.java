// Stand-in (stubs/): lifecycle's initializer of its own view model from creation extras.
package androidx.lifecycle;

import viewmodel.CreationExtras;

public final class I_2 {
    public static final I_2 l = new I_2();

    public ViewModel k(CreationExtras extras) {
        return new ViewModel() {
        };
    }
}
