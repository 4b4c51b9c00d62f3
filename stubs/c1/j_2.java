// Stand-in (stubs/): play-services tasks' executors.
package c1;

public final class j_2 {
    public static final G1.c b = new G1.c();
}
