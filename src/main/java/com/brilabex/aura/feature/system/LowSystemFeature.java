package com.brilabex.aura.feature.system;

import android.content.Context;
import android.os.Handler;

import com.brilabex.aura.feature.ActivityListener;
import com.brilabex.aura.feature.gps.LowGpsFeature;
import com.brilabex.aura.feature.net.LowNetFeature;

/**
 * The device features that the main activity owns: location and network. It hands the activity's
 * life cycle on to them.
 */
public class LowSystemFeature implements ActivityListener {

    /**
     * The kind of system event an analytics event stems from.
     */
    public enum EEventType {
        ETNone
    }

    private final LowGpsFeature mGpsFeature;
    private final LowNetFeature mNetFeature;

    public LowSystemFeature(Context context, Handler handler) {
        mGpsFeature = new LowGpsFeature(context, handler);
        mNetFeature = new LowNetFeature(context);
    }

    public LowGpsFeature getGpsFeature() {
        return mGpsFeature;
    }

    public LowNetFeature getNetFeature() {
        return mNetFeature;
    }

    @Override
    public void onCreate() {
        mGpsFeature.onCreate();
    }

    @Override
    public void onStart() {
        mGpsFeature.onStart();
    }

    @Override
    public void onResume() {
        mGpsFeature.onResume();
    }

    @Override
    public void onPause() {
        mGpsFeature.onPause();
    }

    @Override
    public void onStop() {
        mGpsFeature.onStop();
    }

    @Override
    public void onDestroy() {
        mGpsFeature.onDestroy();
    }
}
