// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a provider of one value.
package provision;

public interface ValueProvider {
    Object get();
}
