// Stand-in (stubs/): the component framework's factory that answers one fixed instance.
package J1;

public final class a_2 {
    public final int kind;
    public final Object value;

    public a_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
