// Stand-in for the Google Play Billing library 5 (host service, not served): one purchase, read from its JSON as Google Play signs it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    /**
     * Mutable here so the stub client can mark a test purchase acknowledged in place; a real
     * Purchase does not change, and a fresh query is needed to see that.
     */
    boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = json.optBoolean("acknowledged", true);
    }

    public String a() {
        return originalJson;
    }

    public String e() {
        return signature;
    }

    public List<String> b() {
        List<String> products = new ArrayList<>();
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                products.add(productIds.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public int c() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public String d() {
        return json.optString("purchaseToken");
    }

    public boolean f() {
        return acknowledged;
    }
}
