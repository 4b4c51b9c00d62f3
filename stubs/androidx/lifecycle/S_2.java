// Stand-in (stubs/): lifecycle's ViewModelProvider.Factory with creation extras (lifecycle 2.5+).
package androidx.lifecycle;

import viewmodel.CreationExtras;

public interface S_2 {
    O_2 l(Class modelClass, CreationExtras extras);
}
