// Stand-in (stubs/): androidx.core's font family entry of font files (its real class is final);
// only a parameter type here.
package A;

public final class c {
}
