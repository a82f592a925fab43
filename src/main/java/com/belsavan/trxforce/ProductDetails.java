/*
 * Wraps a product JSON string and reads two fields from it. Construction fails if the string is
 * not a JSON object.
 */
package com.belsavan.trxforce;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails extends JSONObject {

    public ProductDetails(String jsonObject) throws JSONException {
        super(jsonObject);
    }

    public String getProductId() {
        // Returns "" instead of throwing when productId is missing; getPrice does the same for
        // price.
        String value = "";
        try {
            value = getString("productId");
        } catch (JSONException e) {
            // do nothing
        }
        return value;
    }

    public String getPrice() {
        String value = "";
        try {
            value = getString("price");
        } catch (JSONException e) {
            // do nothing
        }
        return value;
    }

}
