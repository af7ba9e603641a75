/*
 * Each trackAction call sends one "Voice commands" analytics event: the shared route-info
 * attributes plus the action text, nothing else.
 */
package com.brilabex.aura.helper.tracker;

import android.content.Context;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;

import java.util.Map;

/**
 * Tracks what happens on the voice commands screen: each tap or spoken command, errors and
 * leaving.
 */
public class VoiceCommandsTracker {

    private final Context mContext;

    public VoiceCommandsTracker(Context context) {
        // Stored as the application context so the tracker does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public void trackAction(final String action) {
        InfinarioAnalyticsLogger.getInstance(mContext).track("Voice commands", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                // Parent attributes go in first; the action put afterwards wins on a key clash.
                super.fillAttributes(attributes);
                attributes.put("action", action);
            }
        });
    }
}
