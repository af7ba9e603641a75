/*
 * Parses a product listing's JSON in the constructor into its product id, price and title, keeping
 * the raw JSON. Inventory.addSkuDetails keys each listing by getSku.
 */
package com.brilabex.aura.feature.store.v3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's listing in the store (its JSON).
 */
public class SkuDetails {

    private final String mItemType;
    private final String mJson;
    private final String mSku;
    private final String mPrice;
    private final String mTitle;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        // Malformed JSON throws JSONException here. Keys missing from valid JSON become empty
        // strings through optString.
        final JSONObject o = new JSONObject(jsonSkuDetails);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "SkuDetails(" + mItemType + "):" + mSku + " " + mTitle + " " + mPrice + " " + mJson;
    }
}
