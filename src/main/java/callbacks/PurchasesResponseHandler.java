/*
 * Takes the purchases from a successful query and adds each product id, once, to the shared static
 * list on BaseBallisticsActivity. The instance callback only forwards to the static
 * handleResponse, so both routes behave the same.
 */
package callbacks;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.ballistics.ui.BaseBallisticsActivity;
import play.BillingOutcome;
import play.PurchasesListener;

/**
 * Answer to the in-app purchases query that BaseBallisticsActivity starts once billing is set up
 * (kind 4): records the product id of every owned purchase in BaseBallisticsActivity.listeners,
 * the list of bought products the reticle screens check.
 */
public final class PurchasesResponseHandler implements PurchasesListener {
    public final int kind;

    public PurchasesResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingOutcome result, List purchases) {
        handleResponse(result, purchases);
    }

    public static void handleResponse(BillingOutcome result, List purchases) {
        // A non-zero response code or a null list leaves the owned list untouched; it is not
        // cleared.
        if (result.responseCode != 0 || purchases == null) {
            return;
        }
        for (Object item : purchases) {
            // Ids come from the purchase's JSON in c, using the productIds array when it is
            // present.
            JSONObject json = ((Purchase) item).c;
            JSONArray ids = json.optJSONArray("productIds");
            int count = ids != null ? ids.length() : 0;
            for (int i = 0; i < count; i++) {
                addOwned(ids.optString(i));
            }
            // The single productId key is read only when there is no productIds array at all. An
            // empty array adds nothing and also skips this fallback.
            if (ids == null && json.has("productId")) {
                addOwned(json.optString("productId"));
            }
        }
    }

    private static void addOwned(String productId) {
        // The contains check keeps ids unique, so a product such as "scope" that appears in two
        // purchases is listed once.
        if (!BaseBallisticsActivity.listeners.contains(productId)) {
            BaseBallisticsActivity.listeners.add(productId);
        }
    }
}
