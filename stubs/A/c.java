package A;

// Stand-in (stubs/): androidx.core's font family entry of font files (its real class is final);
// only a parameter type here.
public final class c {
}
