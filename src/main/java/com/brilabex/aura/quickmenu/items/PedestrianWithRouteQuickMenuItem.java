/*
 * After the parent's tracking, registers a one-shot finish listener, asks the core to recompute
 * the route for walking and switches the menu row to its progress child. When computing ends, the
 * listener replaces the base layer: on success with walking navigation, on failure with the
 * walking map plus an error dialog.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.walk.fragment.WalkWithRouteFragment;

/**
 * Recomputes the current route for walking; walking navigation follows, or the walking map with
 * the error when no walking route is found.
 */
public class PedestrianWithRouteQuickMenuItem extends PedestrianQuickMenuItem {

    public PedestrianWithRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public int doAction(final Activity activity, QuickMenuView quickMenuView) {
        final int code = super.doAction(activity, quickMenuView);
        // A code of 1 from the parent (no activity) is passed back unchanged, and nothing is
        // computed.
        if (code != 1) {
            // The listener is registered before the recompute starts, so a fast finish or error
            // event is not missed.
            registerListeners(new OnFinishListener() {
                @Override
                public void finished(boolean success, String error) {
                    Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, R.id.layer_base);
                    if (success) {
                        builder.forClass(WalkWithRouteFragment.class)
                            .withTag("fragment_navigate_walk_tag");
                    } else {
                        builder.forClass(MapFragment.class)
                            .withTag("fragment_walk_map");
                        // The error dialog is shown alongside the map that the builder below puts
                        // in place.
                        routeComputeFailed(activity, error);
                    }
                    builder.replace();
                }
            });

            RouteManager.nativeRouteRecomputeAsync(RouteManager.RouteComputeMode.MODE_PEDESTRIAN);

            // Shows the row's progress child until the computation ends; the menu stays open.
            mItem.mQuickMenuSwitcher.switchToNext();
            // Returns 1 once the recompute has started, instead of the parent's 0.
            return 1;
        }
        return code;
    }
}
