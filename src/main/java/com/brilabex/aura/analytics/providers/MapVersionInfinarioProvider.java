package com.brilabex.aura.analytics.providers;

import android.content.Context;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.tracker.TrackerUtils;

import java.util.Map;

/**
 * The user's map data: the newest map type and version the core has and the maps installed.
 */
public class MapVersionInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    private final Context mContext;

    public MapVersionInfinarioProvider(Context context) {
        mContext = context;
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        String version = MapControlsManager.nativeGetNewestTypeAndVersion();
        attributes.put("map version", version == null ? "N/A" : version);
        attributes.put("installed maps", TrackerUtils.getInstalledMapsFromPrefs(mContext).size());
    }
}
