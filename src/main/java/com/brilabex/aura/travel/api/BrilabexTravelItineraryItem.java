package com.brilabex.aura.travel.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One stop of a trip day: the place and how the traveller gets there from the stop before.
 */
public class BrilabexTravelItineraryItem extends RealmObject {

    @SerializedName("place")
    private BrilabexTravelPlace mPlace;
    @SerializedName("transport_from_previous")
    private BrilabexTravelTransportDetail mTransportFromPrevious;

    public BrilabexTravelItineraryItem() {
    }

    public BrilabexTravelItineraryItem(BrilabexTravelPlace place, BrilabexTravelTransportDetail transportFromPrevious) {
        mPlace = place;
        mTransportFromPrevious = transportFromPrevious;
    }

    public BrilabexTravelPlace getPlace() {
        return mPlace;
    }

    /**
     * Null for the first stop of a day or when not given.
     */
    public BrilabexTravelTransportDetail getTransportFromPrevious() {
        return mTransportFromPrevious;
    }
}
