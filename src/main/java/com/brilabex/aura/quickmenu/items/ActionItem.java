package com.brilabex.aura.quickmenu.items;

import android.content.Context;

import com.brilabex.aura.route.RouteManager;

/**
 * An item acting on the current route (its info, cancelling it, skipping a waypoint). It is shown
 * only while a valid route exists; the menu re-reads this when the route's waypoints change.
 */
public abstract class ActionItem extends QuickMenuItem {

    public ActionItem(Context context) {
        super(context);
    }

    @Override
    public boolean isVisible() {
        return RouteManager.nativeExistValidRoute();
    }
}
