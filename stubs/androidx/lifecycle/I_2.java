// Stand-in (stubs/): lifecycle's initializer of its own view model from creation extras.
package androidx.lifecycle;

import viewmodel.CreationExtras;

public final class I_2 {
    public static final I_2 l = new I_2();

    public O_2 k(CreationExtras extras) {
        return new O_2();
    }
}
