// Stand-in for Play Billing's in-app purchases query: hands the stand-in client's owned purchases to the
// listener on the main thread.
package helpers;

import java.util.List;
import java.util.concurrent.Callable;

import play.BillingConnection;
import play.BillingResults;
import play.PurchasesListener;

public class QueryPurchasesCall implements Callable<Object> {
    public final BillingConnection client;
    public final PurchasesListener listener;

    public QueryPurchasesCall(BillingConnection client, PurchasesListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final List purchases = client.queryPurchases();
        // The result here is always ok, whereas Play Billing can report an error code.
        client.getMainHandler().post(() -> listener.onQueryPurchasesResponse(BillingResults.ok, purchases));
        return null;
    }
}
