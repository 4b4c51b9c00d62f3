// Stand-in (stubs/): part of the data-transport runtime's dependency graph: a numeric setting.
package limits;

public final class Limit {
    public final int value;

    public Limit(int value) {
        this.value = value;
    }
}
