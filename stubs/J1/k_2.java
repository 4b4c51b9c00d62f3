// Stand-in (stubs/): the component framework's dependency on a type.
package J1;

public final class k_2 {
    public final Class type;
    public final boolean required;

    k_2(Class type, boolean required) {
        this.type = type;
        this.required = required;
    }

    /** A required dependency on type. */
    public static k_2 b(Class type) {
        return new k_2(type, true);
    }
}
