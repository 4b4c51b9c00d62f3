// Stand-in (stubs/): part of the data-transport runtime's dependency graph: the executor module.
package graph;

public final class SystemServices {
    public static final SystemServices INSTANCE = new SystemServices();
}
