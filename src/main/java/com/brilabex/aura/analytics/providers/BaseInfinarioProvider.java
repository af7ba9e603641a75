/*
 * Fills the online and orientation attributes. AppState, LicenceState, MapBrowsing, MapItems and
 * ZoomMenu providers call this first and then add their own keys to the same map.
 */
package com.brilabex.aura.analytics.providers;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.Map;

/**
 * The attributes every app-state event carries: whether the device is online and how the screen
 * is turned.
 */
public class BaseInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    protected final Context mContext;

    public BaseInfinarioProvider(Context context) {
        // The application context is kept because the attributes may be filled later, off the
        // calling thread. It outlives any screen that created the provider.
        mContext = context.getApplicationContext();
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is missing, the network is treated as absent, so "online" is
        // false.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        attributes.put("online", network != null && network.isConnected());

        int orientation = mContext.getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including undefined or square, is reported as
        // "portrait".
        attributes.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
    }
}
