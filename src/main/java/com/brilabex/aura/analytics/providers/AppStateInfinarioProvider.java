package com.brilabex.aura.analytics.providers;

import android.content.Context;

import com.brilabex.aura.tracker.TrackerUtils;

import java.util.Map;

/**
 * The base attributes and the state of the app's maps: how many are installed and how much room
 * is left for more.
 */
public class AppStateInfinarioProvider extends BaseInfinarioProvider {

    public AppStateInfinarioProvider(Context context) {
        super(context);
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        attributes.put("installed maps", TrackerUtils.getInstalledMapsFromPrefs(mContext).size());
        attributes.put("free space (mb)", TrackerUtils.getFreeDiskSpaceInMegabytes(mContext));
    }
}
