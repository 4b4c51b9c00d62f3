// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a provider that makes its value once and then hands out the same one.
package caching;

import provision.ValueProvider;

public final class CachedProvider implements ValueProvider {
    private final Object source;
    private Object value;
    private boolean made;

    private CachedProvider(Object source) {
        this.source = source;
    }

    public static ValueProvider wrap(Object source) {
        // Accepts null and plain values, where Dagger's DoubleCheck requires a non-null provider.
        return source instanceof CachedProvider ? (ValueProvider) source : new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
            made = true;
        }
        return value;
    }
}
