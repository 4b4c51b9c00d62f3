// Stand-in (stubs/): the component framework's factory of a library version read from the
// Context by an extractor.
package H2;

public final class d_2 {
    public final String name;
    public final int kind;
    public final E1.i_2 extractor;

    public d_2(String name, int kind, E1.i_2 extractor) {
        this.name = name;
        this.kind = kind;
        this.extractor = extractor;
    }
}
