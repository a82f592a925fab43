/*
 * Parses the store's purchase JSON into the two values read later: the product id and the purchase
 * state number.
 */
package com.belsavan.trxforce.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One owned purchase as the store reports it: its JSON data and the signature over that data.
 */
public class PurchaseData {

    private final String productId;
    private final int purchaseState;

    /**
     * The signature is checked by SignatureVerifier before this is built. Throws JSONException
     * when the data is not a JSON object or lacks productId or purchaseState.
     */
    public PurchaseData(String json, String signature) throws JSONException {
        JSONObject data = new JSONObject(json);
        // getString and getInt throw when a key is missing, so a built object always holds both
        // values. getInt also accepts a numeric string.
        this.productId = data.getString("productId");
        // 0 purchased, 1 cancelled, 2 refunded.
        this.purchaseState = data.getInt("purchaseState");
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
