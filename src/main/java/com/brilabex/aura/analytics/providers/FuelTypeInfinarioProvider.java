/*
 * The subclass names the fuel and this class puts it under "fuel type". convertFuelType turns the
 * numeric code into that name.
 */
package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.Map;

/**
 * The fuel type the user chose. The fuel type codes are petrol 0, diesel 1, LPG 2 and CNG 3.
 */
public abstract class FuelTypeInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        attributes.put("fuel type", getFuelName());
    }

    protected abstract String getFuelName();

    protected static String convertFuelType(int fuelType) {
        switch (fuelType) {
            case 0:
                return "petrol";
            case 1:
                return "diesel";
            case 2:
                return "lpg";
            case 3:
                return "cng";
            // Any other code, for example 4 or -1, gives "unknown" instead of failing.
            default:
                return "unknown";
        }
    }
}
