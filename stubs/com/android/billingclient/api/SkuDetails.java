// Stand-in for Play Billing's SkuDetails: the product's JSON (field b) and its type (a()), as the code
// reads them (the stand-in client, play.BillingConnection, makes them).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("type");
    }
}
