package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play billing's purchase, with the store's JSON of it (see IabHelper). */
public class Purchase {
    private final String sku;
    private final String originalJson;

    Purchase(String sku, String orderId, String packageName, String token, String payload) {
        this.sku = sku;
        try {
            originalJson = new JSONObject().put("orderId", orderId).put("packageName", packageName)
                    .put("productId", sku).put("purchaseToken", token)
                    .put("developerPayload", payload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
