// Stand-in for Play Billing's client builder: makes the stand-in client (play.BillingConnection).
package clients;

import android.content.Context;

import helpers.PendingPurchasesConfig;
import play.BillingConnection;
import play.PurchasesListener;

public class BillingBuilder {
    public final Context context;
    public PurchasesListener listener;
    public PendingPurchasesConfig pendingPurchases;

    public BillingBuilder(Context context) {
        this.context = context;
    }

    public BillingConnection build() {
        // One check with one message covers both; Play Billing checks each separately, and checks
        // the context too.
        if (listener == null || pendingPurchases == null) {
            throw new IllegalArgumentException("A purchases listener and pending purchases must be set");
        }
        return new BillingConnection(context, listener);
    }
}
