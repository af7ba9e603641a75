/*
 * Receives a broadcast, asks the route manager to recompute the route asynchronously and then
 * replaces the fragment in the host activity's base layer according to the outcome. Subclasses
 * supply the recompute mode and fill the fragment builder for the success case and the error case.
 * The route listener is registered on each broadcast and unregisters itself in both outcome
 * callbacks before building the fragment.
 */
package com.brilabex.aura.connectivity.bluetooth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteData;

import java.util.ArrayList;

public abstract class BluetoothAclActionReceiver extends BroadcastReceiver {

    /**
     * This single listener is reused across broadcasts: onReceive registers it and each outcome
     * callback unregisters it.
     */
    private final RouteEventsListenerAdapter mRouteEventsListener = new RouteEventsListenerAdapter() {

        @Override
        public void onRouteComputeFinishedAll(ArrayList<RouteData> result) {
            // Unregistering first means later route events from this listener cannot trigger
            // another fragment replacement.
            unregister();

            // The builder targets R.id.layer_base in the activity passed to the constructor; the
            // subclass configures it and replace() applies it.
            final Fragments.FragmentBuilder builder = Fragments.getBuilder(mActivity, R.id.layer_base);
            provideOnSuccessFragment(builder);
            builder.replace();
        }

        @Override
        public void onRouteComputeError(String message) {
            // The error path also unregisters before replacing, so both outcomes leave the
            // listener detached.
            unregister();

            final Fragments.FragmentBuilder builder = Fragments.getBuilder(mActivity, R.id.layer_base);
            provideOnErrorFragment(builder);
            builder.replace();
        }

    };

    /**
     * Host activity for the fragment replacements, held for the receiver's lifetime.
     */
    final Activity mActivity;

    public BluetoothAclActionReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registering before starting the asynchronous recompute puts the listener in place before
        // any result can be reported.
        mRouteEventsListener.register();
        RouteManager.nativeRouteRecomputeAsync(getRecomputeMode());
    }

    protected abstract void provideOnSuccessFragment(Fragments.FragmentBuilder builder);
    protected abstract void provideOnErrorFragment(Fragments.FragmentBuilder builder);
    /**
     * Queried on every broadcast and passed straight to nativeRouteRecomputeAsync.
     */
    protected abstract RouteManager.RouteComputeMode getRecomputeMode();

}
