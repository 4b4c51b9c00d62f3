// Stand-in (stubs/): a library suspend function of a scope, with the dispatcher it runs on.
package coroutine;

import async.Completion;
import dispatch.CoroutineDispatcher;
import scope.CoroutineScopeContext;

public interface ContextRunnable {
    Object runWithContext(CoroutineScopeContext scope, Completion completion);

    CoroutineDispatcher getSender();
}
