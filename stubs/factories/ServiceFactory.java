// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a factory of three inputs, chosen by kind.
package factories;

public final class ServiceFactory {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ServiceFactory(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
