/*
 * Driving-mode item for use with a route. After the parent's tracking succeeds, it registers a
 * finish listener, starts an asynchronous car-mode route recompute and advances the row's view
 * switcher. When the recompute finishes, the listener replaces the base layer with
 * DriveWithRouteFragment on success. On failure it uses DriveNoRouteFragment and reports the error
 * through routeComputeFailed.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.drive.fragment.DriveNoRouteFragment;
import com.brilabex.aura.drive.fragment.DriveWithRouteFragment;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.QuickMenuView;

public class DriveWithRouteQuickMenuItem extends DriveQuickMenuItem {

    public DriveWithRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public int doAction(final Activity activity, QuickMenuView quickMenuView) {
        final int code = super.doAction(activity, quickMenuView);
        // The parent returns 0 when an activity is present, so this branch runs only then, and its
        // own result is always 1.
        if (code != 1) {
            // Registered before the recompute is started, so the finish callback exists when the
            // computation completes.
            registerListeners(new OnFinishListener() {
                @Override
                public void finished(boolean success, String error) {
                    Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, R.id.layer_base);
                    if (success) {
                        builder.forClass(DriveWithRouteFragment.class)
                            .withTag("fragment_navigate_car_tag");
                    } else {
                        builder.forClass(DriveNoRouteFragment.class)
                            .withTag("fragment_drive_no_route");
                        routeComputeFailed(activity, error);
                    }
                    // Called on both branches once the fragment class and tag are chosen.
                    builder.replace();
                }
            });

            RouteManager.nativeRouteRecomputeAsync(RouteManager.RouteComputeMode.MODE_CAR);

            // mItem is the bound view holder kept by a parent class, and this advances its
            // switcher to the next child.
            mItem.mQuickMenuSwitcher.switchToNext();

            return 1;
        }
        return code;
    }
}
