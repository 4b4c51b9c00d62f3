// Stand-in for Play Billing's timeout of an asynchronous call: reports the timeout to the listener.
package clients;

import java.util.Collections;

import play.BillingConnection;
import play.BillingResults;
import play.PurchasesListener;

public class TimeoutAction implements Runnable {
    public final BillingConnection client;
    public final int reason;
    public final PurchasesListener listener;

    public TimeoutAction(BillingConnection client, int reason, PurchasesListener listener) {
        this.client = client;
        this.reason = reason;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.logResult(reason, 9, BillingResults.timedOut);
        listener.onQueryPurchasesResponse(BillingResults.timedOut, Collections.emptyList());
    }
}
