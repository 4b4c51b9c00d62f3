// Stand-in (stubs/): lifecycle's ViewModelProvider.Factory with creation extras (lifecycle 2.5+).
package androidx.lifecycle;

import viewmodel.CreationExtras;

public interface S_2 {
    ViewModel create(Class modelClass, CreationExtras extras);
}
