package com.brilabex.aura.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Logs an app event given as a Bundle and tracks it through Infinario. The Bundle names the event
 * with "eventName", or a shown screen with "screenName"; a map under "attributes" is sent as the
 * event's attributes, and every other entry is sent as text under its key.
 */
public final class BrilabexAnalyticsLogger {

    private static final String TAG = "BrilabexAnalytics";

    private BrilabexAnalyticsLogger() {
    }

    public static void logEvent(Context context, AnalyticsInterface.EventType type, Bundle params) {
        final Map<String, Object> attributes = new HashMap<>();
        String eventName = null;
        attributes.put("event type", type.name().toLowerCase(Locale.US));

        for (String key : params.keySet()) {
            Object value = params.get(key);
            if ("eventName".equals(key)) {
                eventName = String.valueOf(value);
            } else if ("screenName".equals(key)) {
                attributes.put("screen name", value);
            } else if ("attributes".equals(key)) {
                addAttributes(attributes, params.getSerializable(key));
            } else if (value != null) {
                attributes.put(key, String.valueOf(value));
            }
        }
        if (eventName == null) {
            eventName = attributes.containsKey("screen name") ? "Screen view" : type.name();
        }

        Log.d(TAG, eventName + " " + attributes);
        InfinarioAnalyticsLogger.getInstance(context).track(eventName, new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attr) {
                attr.putAll(attributes);
            }
        });
    }

    private static void addAttributes(Map<String, Object> attributes, Serializable extra) {
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                attributes.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }
}
