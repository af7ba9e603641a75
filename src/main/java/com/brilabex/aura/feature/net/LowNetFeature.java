/*
 * Answers whether the active network is connected, reading the system connectivity service afresh
 * on each call.
 */
package com.brilabex.aura.feature.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class LowNetFeature {

    private final Context mContext;

    public LowNetFeature(Context context) {
        // Keeps the application context so that this object does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    public boolean isConnected() {
        final ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service or no active network counts as offline.
        return info != null && info.isConnected();
    }
}
