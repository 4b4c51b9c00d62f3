package scope;

// Stand-in (stubs/): a coroutine scope handed to a library block.
public interface CoroutineScopeContext {
}
