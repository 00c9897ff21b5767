/*
 * Parses an in-app product listing from JSON into its id, type, price, title and description. The
 * raw JSON is kept for toString.
 */
package com.calmevia.paysdk.googlepay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listing details of an in-app product.
 */
public class SkuDetails {
    String itemType;
    String sku;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        // A text that is not a JSON object throws. Missing keys leave the matching getter
        // returning an empty string.
        JSONObject o = new JSONObject(jsonSkuDetails);
        sku = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
