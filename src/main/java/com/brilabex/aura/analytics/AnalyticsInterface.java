package com.brilabex.aura.analytics;

/**
 * The kinds of app events that {@link BrilabexAnalyticsLogger} logs.
 */
public interface AnalyticsInterface {

    enum EventType {
        /** A screen of the first-run wizard was shown ("screenName"). */
        FRW,
        LIVE_SERVICES,
        SCOUT_COMPUTE,
        EVENT_NAME_ADDED_TO_CART,
        EVENT_NAME_ADDED_TO_WISHLIST
    }
}
