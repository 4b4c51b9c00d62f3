// Stand-in for Play Billing's in-app purchase-history query: hands the stand-in client's records of
// bought products to the listener on the main thread.
package helpers;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import play.BillingConnection;
import play.BillingResults;
import play.PurchaseHistoryListener;

public class QueryPurchaseHistoryCall implements Callable<Object> {
    public final BillingConnection client;
    public final PurchaseHistoryListener listener;

    public QueryPurchaseHistoryCall(BillingConnection client, PurchaseHistoryListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final ArrayList<PurchaseHistoryRecord> records = client.queryPurchaseHistory();
        // The result here is always ok, whereas Play Billing can report errors such as a lost
        // service connection.
        client.getMainHandler().post(() -> listener.showRestoreResult(BillingResults.ok, records));
        return null;
    }
}
