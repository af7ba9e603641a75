/*
 * Sends one analytics event named "Home and work" per call. The three public entry points differ
 * only in the action text and in whether a source is given, and all go through track, which adds
 * type, action and the optional source to the base attributes.
 */
package com.brilabex.aura.helper.tracker;

import android.content.Context;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.BaseInfinarioProvider;

import java.util.Map;

/**
 * Tracks the home and work shortcuts: going to set one, navigating to one and hiding one. The
 * type is "home" or "work".
 */
public final class HomeWorkTracker {

    /**
     * Only static methods; no instances are made.
     */
    private HomeWorkTracker() {
    }

    public static void trackGoingToSet(Context context, String type) {
        track(context, type, "going to set", null);
    }

    public static void trackNavigate(Context context, String type, String source) {
        track(context, type, "navigate", source);
    }

    public static void trackDismissed(Context context, String type) {
        track(context, type, "dismissed", null);
    }

    private static void track(Context context, final String type, final String action, final String source) {
        InfinarioAnalyticsLogger.getInstance(context).track("Home and work", new BaseInfinarioProvider(context) {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                super.fillAttributes(attributes);
                attributes.put("type", type);
                attributes.put("action", action);
                // Source is null for going-to-set and dismissed, so those events carry no source
                // key at all.
                if (source != null) {
                    attributes.put("source", source);
                }
            }
        });
    }
}
