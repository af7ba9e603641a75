package com.brilabex.aura.navigate;

import android.app.Activity;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.helper.interfaces.RouteWaypointReachedListener;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

import java.util.ArrayList;

/**
 * Offers to go on on foot when a waypoint of the route is reached; a tap computes the rest of the
 * route for walking and opens pedestrian navigation, or the map when that fails.
 */
public class SwitchToPedestrianControlHolder extends ActionControlHolder implements RouteWaypointReachedListener {

    public SwitchToPedestrianControlHolder(ActionControlViewSwitcher switcher, ViewGroup container) {
        super(switcher, container);
        RouteEventsReceiver.registerWaypointReachedListener(this);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_action_pedestrian;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_pedestrianMode;
    }

    @Override
    protected void onActionClicked() {
        // The panel lives in the navigation screen, so its context is the activity.
        final Activity activity = (Activity) mContainer.getContext();
        // Registered before the recompute starts, so a fast answer is not missed; one answer is
        // handled and the listener goes away.
        new RouteEventsListenerAdapter() {
            @Override
            public void onRouteComputeFinishedAll(ArrayList<RouteData> routes) {
                unregister();
                Fragments.getBuilder(activity, R.id.layer_base)
                        .forClass(WalkWithRouteFragment.class)
                        .withTag("fragment_navigate_walk_tag")
                        .replace();
            }

            @Override
            public void onRouteComputeError(String error) {
                unregister();
                Fragments.getBuilder(activity, R.id.layer_base)
                        .forClass(MapFragment.class)
                        .withTag("fragment_walk_map")
                        .replace();
            }
        }.register();
        RouteManager.nativeRouteRecomputeAsync(RouteManager.RouteComputeMode.MODE_PEDESTRIAN);
    }

    @Override
    protected void unregisterListeners() {
        RouteEventsReceiver.unregisterWaypointReachedListener(this);
    }

    @Override
    public void onWaypointReached() {
        show();
    }
}
