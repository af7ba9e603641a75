package com.brilabex.aura.travel.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One day of a synced trip: its stops in the order they are visited.
 */
public class BrilabexTravelTripDay extends RealmObject {

    @SerializedName("itinerary")
    private RealmList<BrilabexTravelItineraryItem> mItinerary;

    public BrilabexTravelTripDay() {
    }

    public BrilabexTravelTripDay(RealmList<BrilabexTravelItineraryItem> itinerary) {
        mItinerary = itinerary;
    }

    /**
     * Null when the day has no itinerary.
     */
    public RealmList<BrilabexTravelItineraryItem> getItinerary() {
        return mItinerary;
    }
}
