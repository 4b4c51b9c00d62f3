package provision;

// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a provider of one value.
public interface ValueProvider {
    Object get();
}
