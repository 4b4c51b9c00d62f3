// Stand-in (stubs/): a library suspend block bound to its scope.
package block;

import scope.CoroutineScopeContext;

public final class CoroutineBlock {
    public final CoroutineScopeContext scope;
    public final Object state;

    public CoroutineBlock(CoroutineScopeContext scope, Object state) {
        this.scope = scope;
        this.state = state;
    }
}
