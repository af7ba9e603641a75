/*
 * Parses a store purchase's JSON once, in the constructor, into fixed fields, and keeps the raw
 * JSON and signature beside them. Getters give the item type, product id and token; toString
 * prints everything else. Inventory.addPurchase keys each purchase by getSku, and
 * getAllOwnedSkus(itemType) filters by getItemType.
 */
package com.brilabex.aura.feature.store.v3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it (its JSON and signature).
 */
public class Purchase {

    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mOrderId;
    private final String mSku;
    private final long mPurchaseTime;
    private final int mPurchaseState;
    private final String mDeveloperPayload;
    private final String mToken;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        // Malformed JSON throws JSONException here, so no Purchase is made. Absent keys give empty
        // strings or zero instead of failing.
        final JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Reads "token" first, then falls back to "purchaseToken". If both are absent, the token
        // is an empty string.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson + ", order " + mOrderId
                + ", time " + mPurchaseTime + ", state " + mPurchaseState + ", payload " + mDeveloperPayload
                + ", signature " + mSignature;
    }
}
