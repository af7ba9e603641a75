package com.brilabex.aura.travel.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A place visited on a synced trip: its name, the ISO code of its country's map and where it lies.
 */
public class BrilabexTravelPlace extends RealmObject {

    @SerializedName("name")
    private String mName;
    @SerializedName("iso")
    private String mIso;
    @SerializedName("location")
    private BrilabexTravelLocation mLocation;

    public BrilabexTravelPlace() {
    }

    public BrilabexTravelPlace(String name, String iso, BrilabexTravelLocation location) {
        mName = name;
        mIso = iso;
        mLocation = location;
    }

    public String getName() {
        return mName;
    }

    /**
     * The ISO code of the map the place lies in; null when unknown.
     */
    public String getIso() {
        return mIso;
    }

    public BrilabexTravelLocation getLocation() {
        return mLocation;
    }
}
