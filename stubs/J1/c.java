// Stand-in (stubs/): the component framework's component: the interface it provides, what it
// depends on, its type and the factory that makes its instance.
package J1;

import java.util.List;

/**
 * Keeps one provided interface and no name or published events, unlike the framework's component.
 */
public final class c {
    public final Class providedInterface;
    public final List<k_2> dependencies;
    public final int type;
    public final Object factory;

    c(Class providedInterface, List<k_2> dependencies, int type, Object factory) {
        this.providedInterface = providedInterface;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }

    public static b_2 b(Class providedInterface) {
        return new b_2(providedInterface);
    }
}
