// Stand-in (stubs/): androidx.core's downloadable font info: c its weight, d whether it is italic.
package G;

public final class j_2 {
    public final int c;
    public final boolean d;

    public j_2(int weight, boolean italic) {
        c = weight;
        d = italic;
    }
}
