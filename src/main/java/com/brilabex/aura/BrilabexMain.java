package com.brilabex.aura;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.feature.ResultListener;
import com.brilabex.aura.feature.system.LowSystemFeature;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.store.fragment.MarketPlaceFragment;

/**
 * Holds the running main activity, which the app's parts reach through {@link #getInstance()}, and
 * the device features that follow its life cycle.
 */
public abstract class BrilabexMain extends BrilabexActivityWrapper {

    private static BrilabexMain sInstance;

    private final SparseArray<ResultListener> mResultListeners = new SparseArray<>();
    private LowSystemFeature mFeature;

    /**
     * @return the running main activity, or null when there is none
     */
    public static BrilabexMain getInstance() {
        return sInstance;
    }

    public LowSystemFeature getFeature() {
        return mFeature;
    }

    /**
     * Told by the location feature whether the GPS receiver runs; the core is told too.
     */
    public void OnGpsStatus(boolean enabled) {
        mFeature.getGpsFeature().getLocationService().setGpsEnabled(enabled);
    }

    /**
     * Opens the user's premium offers: with mode 0 the core is asked for its premium screen,
     * otherwise the store opens the given product.
     *
     * @param trigger the place in the app that asked, for the statistics
     */
    public void OpenMyBrilabex(String product, int mode, String trigger) {
        if (mode == 0) {
            MonetizationManager.nativeRequestMonetizationAsync(trigger);
            return;
        }
        final Bundle data = new Bundle();
        data.putString("product_id", product == null || product.isEmpty() ? null : product);
        data.putString("source", trigger);
        Fragments.getBuilder(this, R.id.layer_dashboard)
                .forClass(MarketPlaceFragment.class)
                .withTag("fragment_brilabex_store_tag")
                .addToBackStack(true)
                .setData(data)
                .add();
    }

    /**
     * The listener gets this activity's results for the request code.
     */
    public void addResultListener(int requestCode, ResultListener listener) {
        mResultListeners.put(requestCode, listener);
    }

    public void removeResultListener(int requestCode) {
        mResultListeners.remove(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        mFeature = new LowSystemFeature(this, new Handler());
        mFeature.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFeature.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFeature.onResume();
    }

    @Override
    protected void onPause() {
        mFeature.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFeature.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFeature.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final ResultListener listener = mResultListeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
