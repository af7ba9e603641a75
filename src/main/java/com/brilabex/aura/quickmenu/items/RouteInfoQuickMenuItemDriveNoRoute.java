package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Route-info item of the drive no route screen.
 */
public class RouteInfoQuickMenuItemDriveNoRoute extends RouteInfoQuickMenuItem {

    public RouteInfoQuickMenuItemDriveNoRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "drive no route";
    }
}
