/*
 * Holds a place's latitude and longitude, read from the "lat" and "lng" JSON fields and kept in
 * Realm, and converts them to the app's integer LongPosition.
 */
package com.brilabex.aura.travel.api;

import com.brilabex.aura.data.LongPosition;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Where a place of a synced trip lies, in degrees.
 */
public class BrilabexTravelLocation extends RealmObject {

    /** Units of LongPosition in one degree. */
    private static final double UNITS_PER_DEGREE = 100000.0;

    @SerializedName("lat")
    private double mLat;
    @SerializedName("lng")
    private double mLng;

    public BrilabexTravelLocation() {
    }

    public BrilabexTravelLocation(double lat, double lng) {
        mLat = lat;
        mLng = lng;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    /**
     * Longitude goes first, rounded to hundred-thousandths of a degree: lat 48.85837 and lng
     * 2.294481 give (229448, 4885837).
     */
    public LongPosition toLongPosition() {
        return new LongPosition((int) Math.round(mLng * UNITS_PER_DEGREE), (int) Math.round(mLat * UNITS_PER_DEGREE));
    }
}
