/*
 * Each trackAction call sends one "Route selection" analytics event carrying the shared route-info
 * attributes plus this screen's source and the given action.
 */
package com.brilabex.aura.helper.tracker;

import android.content.Context;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;

import java.util.Map;

/**
 * Tracks what the user does on the route selection screen, with where the screen was opened from.
 */
public class RouteSelectionScreenTracker {

    private final Context mContext;
    private final String mSource;

    public RouteSelectionScreenTracker(Context context, String source) {
        // The application context keeps the tracker from holding the screen's activity alive.
        mContext = context.getApplicationContext();
        mSource = source;
    }

    public void trackAction(final String action) {
        InfinarioAnalyticsLogger.getInstance(mContext).track("Route selection", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                // Base attributes go in first, so source and action overwrite any key of the same
                // name.
                super.fillAttributes(attributes);
                attributes.put("source", mSource);
                attributes.put("action", action);
            }
        });
    }
}
