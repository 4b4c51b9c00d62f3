// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a factory of two inputs, chosen by kind.
package switching;

public final class SwitchProvider {
    public final Object first;
    public final int kind;
    public final Object second;

    public SwitchProvider(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
