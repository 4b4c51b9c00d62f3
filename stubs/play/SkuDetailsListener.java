// Stand-in for Play Billing's product-details listener: gets the details the store has for the queried ids.
package play;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public interface SkuDetailsListener {
    void onSkuDetailsLoaded(BillingOutcome result, ArrayList<SkuDetails> skuDetails);
}
