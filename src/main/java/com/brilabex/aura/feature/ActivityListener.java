package com.brilabex.aura.feature;

/**
 * Follows the main activity's life cycle.
 */
public interface ActivityListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
