// Stand-in (stubs/): the component framework's component builder: e is the type, f the factory.
package J1;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    final Class providedInterface;
    final List<k_2> dependencies = new ArrayList<>();
    public int e;
    public Object f;

    b_2(Class providedInterface) {
        this.providedInterface = providedInterface;
    }

    /**
     * Adds the dependency without the framework's checks against null and self-dependency.
     */
    public b_2 a(k_2 dependency) {
        dependencies.add(dependency);
        return this;
    }

    public c b() {
        if (f == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new c(providedInterface, new ArrayList<>(dependencies), e, f);
    }
}
