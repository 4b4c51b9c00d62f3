// Stand-in (stubs/): androidx.core's font style extractor (a lambda; kind picks what it reads).
package u1;

public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
