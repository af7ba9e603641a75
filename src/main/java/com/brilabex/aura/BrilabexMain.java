package com.brilabex.aura;

import android.os.Bundle;

/**
 * Holds the running main activity, which the app's parts reach through {@link #getInstance()}.
 */
public abstract class BrilabexMain extends BrilabexActivityWrapper {

    private static BrilabexMain sInstance;

    /**
     * @return the running main activity, or null when there is none
     */
    public static BrilabexMain getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
