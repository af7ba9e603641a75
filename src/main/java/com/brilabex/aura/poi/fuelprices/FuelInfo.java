/*
 * Holds one fuel price entry (name, numeric price, currency, preformatted price text and a fuel
 * type code), set once through the constructor with no setters, and maps the integer type codes to
 * localized names via ResourceManager.
 */
package com.brilabex.aura.poi.fuelprices;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FuelInfo {

    public static final int TYPE_PETROL = 0;
    public static final int TYPE_DIESEL = 1;
    public static final int TYPE_LPG = 2;
    public static final int TYPE_CNG = 3;

    /**
     * SOURCE retention drops this marker after compilation, so it only labels ints as fuel type
     * codes and nothing checks their range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuelType{}

    private String mName;
    private float mPrice;
    private String mCurrency;
    /**
     * Stored exactly as passed in; it is not derived from mPrice and mCurrency, so the two can
     * disagree.
     */
    private String mFormattedPrice;
    private final int mType;

    /**
     * The type code is not validated here.
     */
    public FuelInfo(String name, float price, String currency, String formattedPrice, int type) {
        mName = name;
        mPrice = price;
        mCurrency = currency;
        mFormattedPrice = formattedPrice;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getFormattedPrice() {
        return mFormattedPrice;
    }

    @FuelType
    public int getType() {
        return mType;
    }

    public static String getTypeName(Context context, @FuelType int type) {
        String fuelName;
        switch (type) {
            case TYPE_PETROL:
                fuelName = ResourceManager.getCoreString(context, R.string.anui_settings_fuel_petrol);
                break;
            case TYPE_DIESEL:
                fuelName = ResourceManager.getCoreString(context, R.string.anui_settings_fuel_diesel);
                break;
            case TYPE_LPG:
                fuelName = ResourceManager.getCoreString(context, R.string.anui_settings_fuel_lpg);
                break;
            case TYPE_CNG:
                fuelName = ResourceManager.getCoreString(context, R.string.anui_settings_fuel_cng);
                break;
            // Any code outside 0 to 3, for example 7, returns this fixed English text instead of a
            // resource string.
            default:
                fuelName = "unknown fuel type";
                break;
        }

        return fuelName;
    }
}
