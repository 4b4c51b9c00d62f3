// Stand-in for Play Billing's purchases listener: gets the purchases a query or a purchase flow found.
package play;

import java.util.List;

public interface PurchasesListener {
    void onQueryPurchasesResponse(BillingOutcome result, List purchases);
}
