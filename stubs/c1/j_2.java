package c1;

// Stand-in (stubs/): play-services tasks' executors.
public final class j_2 {
    public static final G1.c b = new G1.c();
}
