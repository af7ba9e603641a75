package com.brilabex.aura.settings.data;

import android.content.Context;

import com.brilabex.aura.poi.fuelprices.FuelInfo;

/**
 * A fuel type to choose in the settings: one of FuelInfo's TYPE_ constants and its name in the
 * core's language.
 */
public class FuelEntry {

    private final int mFuelType;
    private final String mFuelName;

    public FuelEntry(Context context, int fuelType) {
        mFuelType = fuelType;
        mFuelName = FuelInfo.getTypeName(context, fuelType);
    }

    public int getFuelType() {
        return mFuelType;
    }

    public String getFuelName() {
        return mFuelName;
    }
}
