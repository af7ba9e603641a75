package com.brilabex.aura.travel.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * How the traveller gets to an itinerary item from the one before it.
 */
public class BrilabexTravelTransportDetail extends RealmObject {

    @SerializedName("mode")
    private String mMode;

    public BrilabexTravelTransportDetail() {
    }

    public BrilabexTravelTransportDetail(String mode) {
        mMode = mode;
    }

    /**
     * The transport mode, e.g. "car" or "pedestrian"; null when not given.
     */
    public String getMode() {
        return mMode;
    }
}
