package androidx.lifecycle;

/**
 * The code's shortened name for androidx's MutableLiveData: f is setValue and d is observe.
 */
public class y_2<T> extends MutableLiveData<T> {

    public void f(T value) {
        setValue(value);
    }

    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
