// Stand-in (stubs/): a coroutine scope handed to a library block.
package scope;

public interface CoroutineScopeContext {
}
