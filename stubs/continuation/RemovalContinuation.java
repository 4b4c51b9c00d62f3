// Stand-in (stubs/): play-services' continuation that maps a listener removal's result to Void.
package continuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RemovalContinuation implements Continuation<Object, Void> {
    public static final RemovalContinuation INSTANCE = new RemovalContinuation();

    @Override
    public Void then(Task<Object> task) {
        return null;
    }
}
