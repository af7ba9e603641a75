/*
 * Stand-in for the ad library behind com.style.Agree (no registry serves it), with only what
 * src/main/java/com/brilabex/aura/views/QuickMenuView.java calls. It shows no ad.
 */
package com.style;

import android.app.Activity;
import android.util.Log;

/**
 * Ad hook: loads and shows the ad of a placement. No ad is loaded or shown here.
 */
public class Agree {
    private static final String TAG = "Agree";

    private Agree() {
    }

    public static void loadAndShowAds(String placement, Activity activity) {
        Log.d(TAG, "no ad for " + placement);
    }
}
