// Stand-in (stubs/): play-services tasks' await listener (kind 20, the same role as DelegateAdapter
// kind 20): the first success, failure or cancel counts its latch l down.
package p2;

import java.util.concurrent.CountDownLatch;

public final class c implements c1.c, globals.ViewHolderBinder, globals.AppGlobals {
    public final int kind;
    public final Object l = new CountDownLatch(1);

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public void signalDone() {
        ((CountDownLatch) l).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) l).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) l).countDown();
    }
}
