// Stand-in (stubs/): a coroutine dispatcher a library runner sends its work to.
package dispatch;

public interface CoroutineDispatcher {
}
