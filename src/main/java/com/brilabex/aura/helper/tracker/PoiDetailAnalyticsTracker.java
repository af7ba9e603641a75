package com.brilabex.aura.helper.tracker;

import android.content.Context;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;

import java.util.Map;

/**
 * Tracks what the user does with a place's detail: where the detail was opened from and the
 * place's category go with every action.
 */
public class PoiDetailAnalyticsTracker {

    private final Context mContext;
    private final String mSource;
    private final String mCategory;

    public PoiDetailAnalyticsTracker(Context context, String source, String category) {
        mContext = context.getApplicationContext();
        mSource = source;
        mCategory = category;
    }

    public void trackAction(final String action) {
        InfinarioAnalyticsLogger.getInstance(mContext).track("POI detail", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("source", mSource);
                attributes.put("category", mCategory);
                attributes.put("action", action);
            }
        });
    }
}
