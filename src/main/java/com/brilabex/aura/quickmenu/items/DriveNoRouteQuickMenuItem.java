/*
 * Driving-mode item for use without a route. The shared parent doAction does the tracking. The
 * delayed runnable then replaces the base layer with DriveNoRouteFragment under the tag
 * fragment_drive_no_route.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.drive.fragment.DriveNoRouteFragment;
import com.brilabex.aura.views.QuickMenuView;

public class DriveNoRouteQuickMenuItem extends DriveQuickMenuItem {

    public DriveNoRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        final int code = super.doAction(activity, quickMenuView);
        // The parent returns 1 without an activity and 0 otherwise, so either value passes through
        // unchanged.
        if (code != 1) {
            return 0;
        }
        return code;
    }

    @Override
    public Runnable getDelayedAction(Activity activity, QuickMenuView quickMenuView) {
        return new Runnable() {
            @Override
            public void run() {
                // Without an activity the runnable does nothing, matching the 1 returned by
                // doAction.
                if (activity != null) {
                    Fragments.getBuilder(activity, R.id.layer_base)
                        .forClass(DriveNoRouteFragment.class)
                        .withTag("fragment_drive_no_route")
                        .replace();
                }
            }
        };
    }
}
