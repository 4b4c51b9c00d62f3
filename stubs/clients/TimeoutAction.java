// Stand-in for Play Billing's timeout of an asynchronous call: reports the timeout to the listener.
package clients;

import java.util.ArrayList;
import java.util.Collections;

import play.BillingConnection;
import play.BillingResults;
import play.PurchaseHistoryListener;
import play.PurchasesListener;

public class TimeoutAction implements Runnable {
    public final BillingConnection client;
    public final int reason;
    public final PurchasesListener listener;
    public final PurchaseHistoryListener historyListener;

    public TimeoutAction(BillingConnection client, int reason, PurchasesListener listener) {
        this.client = client;
        this.reason = reason;
        this.listener = listener;
        this.historyListener = null;
    }

    public TimeoutAction(BillingConnection client, int reason, PurchaseHistoryListener historyListener) {
        this.client = client;
        this.reason = reason;
        this.listener = null;
        this.historyListener = historyListener;
    }

    @Override
    public void run() {
        client.logResult(reason, 9, BillingResults.timedOut);
        if (listener != null) {
            listener.onQueryPurchasesResponse(BillingResults.timedOut, Collections.emptyList());
        } else {
            historyListener.showRestoreResult(BillingResults.timedOut, new ArrayList<>());
        }
    }
}
