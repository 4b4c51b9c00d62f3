// Stand-in for Play Billing's purchase-history listener: gets the purchase records a history query found.
package play;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;

public interface PurchaseHistoryListener {
    void showRestoreResult(BillingOutcome result, ArrayList<PurchaseHistoryRecord> purchases);
}
