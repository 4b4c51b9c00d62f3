// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the given Context.
package contexts;

import android.content.Context;

import provision.ValueProvider;

public final class ContextInstance implements ValueProvider {
    public final Context context;

    public ContextInstance(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
