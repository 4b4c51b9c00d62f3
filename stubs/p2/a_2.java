// Stand-in (stubs/): the component framework's library version (a name and a version).
package p2;

public final class a_2 {
    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
