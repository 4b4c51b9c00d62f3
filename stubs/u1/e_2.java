package u1;

// Stand-in (stubs/): androidx.core's font style extractor (a lambda; kind picks what it reads).
public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
