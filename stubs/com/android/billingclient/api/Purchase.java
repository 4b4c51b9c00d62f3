// Stand-in for Play Billing's Purchase: the purchase's JSON (field c), as the code reads it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Builds fixed purchased JSON for one product; Play Billing's Purchase parses the JSON it is
     * given.
     */
    public Purchase(String productId) {
        JSONObject json = new JSONObject();
        try {
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseState", 1);
            json.put("acknowledged", true);
            json.put("purchaseToken", "token-" + productId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.c = json;
    }
}
