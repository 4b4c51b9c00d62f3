// Stand-in (stubs/): the encoders library's field descriptor, the key of each ValueWriter write.
package writer;

/**
 * Holds only a name, without the library's properties.
 */
public final class Xfermodes {
    public final String name;

    public Xfermodes(String name) {
        this.name = name;
    }
}
