package X2;

// Stand-in (stubs/): an element of a coroutine context.
public interface f_2 {
}
