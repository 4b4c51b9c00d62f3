package E1;

// Stand-in (stubs/): the component framework's extractor of a library version from a Context.
public interface i_2 {
    String extract(Object context);
}
