package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.Map;

/**
 * The state of the trips tab when it was looked at, and whether the travel tooltip opened it.
 */
public abstract class TripTabStateInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    private final boolean mOpenedWithTravelTooltip;

    public TripTabStateInfinarioProvider(boolean openedWithTravelTooltip) {
        mOpenedWithTravelTooltip = openedWithTravelTooltip;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        attributes.put("state", getStateName());
        attributes.put("opened with travel tooltip", mOpenedWithTravelTooltip);
    }

    protected abstract String getStateName();
}
