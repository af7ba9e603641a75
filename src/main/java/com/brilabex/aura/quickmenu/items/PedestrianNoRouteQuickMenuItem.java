/*
 * Walking-mode item for use without a route. doAction passes through the parent's result. The
 * delayed runnable replaces the base layer with MapFragment under the tag fragment_walk_map. It
 * passes a bundle that turns off automatic switching to driving.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.views.QuickMenuView;

public class PedestrianNoRouteQuickMenuItem extends PedestrianQuickMenuItem {

    public PedestrianNoRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        final int code = super.doAction(activity, quickMenuView);
        // Any parent code other than 1 is reported as 0.
        if (code != 1) {
            return 0;
        }
        return code;
    }

    @Override
    public Runnable getDelayedAction(Activity activity, QuickMenuView quickMenuView) {
        // A new bundle is built for each getDelayedAction call and captured by the runnable, with
        // capacity for its single flag.
        final Bundle data = new Bundle(1);
        data.putBoolean("enable_driving_autoswitch", false);

        return new Runnable() {
            @Override
            public void run() {
                Fragments.getBuilder(activity, R.id.layer_base)
                    .forClass(MapFragment.class)
                    .withTag("fragment_walk_map")
                    .setData(data)
                    .replace();
            }
        };
    }
}
