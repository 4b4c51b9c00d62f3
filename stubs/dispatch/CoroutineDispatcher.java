package dispatch;

// Stand-in (stubs/): a coroutine dispatcher a library runner sends its work to.
public interface CoroutineDispatcher {
}
