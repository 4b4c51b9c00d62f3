// Stand-in (stubs/): a library runner of suspend blocks on its dispatcher (sender).
package coroutine;

import async.Completion;
import block.CoroutineBlock;
import dispatch.CoroutineDispatcher;

public abstract class CoroutineRunner {
    public CoroutineDispatcher sender;

    public abstract Object runWithContext(CoroutineBlock block, Completion completion);
}
