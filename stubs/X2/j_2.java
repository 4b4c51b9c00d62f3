// Stand-in (stubs/): Kotlin's EmptyCoroutineContext: it holds no element.
package X2;

public final class j_2 implements i_2 {
    public static final j_2 k = new j_2();

    @Override
    public Object b(Object key) {
        return null;
    }
}
