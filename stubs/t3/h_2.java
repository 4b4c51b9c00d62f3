// Stand-in (stubs/): a continuation that resumes through its dispatcher.
package t3;

public final class h_2 implements X2.d_2 {
    final o3.s_2 dispatcher;
    final Z2.c continuation;

    public h_2(o3.s_2 dispatcher, Z2.c continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public void j(Object result) {
        dispatcher.dispatch(() -> continuation.j(result));
    }
}
