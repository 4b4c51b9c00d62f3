// Stand-in (stubs/): an element of a coroutine context.
package X2;

public interface f_2 {
}
