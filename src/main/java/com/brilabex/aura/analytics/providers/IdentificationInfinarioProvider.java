/*
 * Puts device identity attributes into the map: the Android id from Utils and the maker, model,
 * release and API level from Build.
 */
package com.brilabex.aura.analytics.providers;

import android.content.Context;
import android.os.Build;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.utils.Utils;

import java.util.Map;

/**
 * The properties that tell the user's device apart: its Android id, maker, model and system
 * version.
 */
public class IdentificationInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    private final Context mContext;

    public IdentificationInfinarioProvider(Context context) {
        // The context is stored as given, unlike BaseInfinarioProvider, which keeps the
        // application context.
        mContext = context;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        attributes.put("android id", Utils.getCurrentAndroidId(mContext));
        attributes.put("device manufacturer", Build.MANUFACTURER);
        attributes.put("device model", Build.MODEL);
        attributes.put("os version", Build.VERSION.RELEASE);
        // The API level goes in as an Integer, while "os version" is the release string.
        attributes.put("api level", Build.VERSION.SDK_INT);
    }
}
