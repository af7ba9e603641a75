package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Route-info item of the drive with route screen.
 */
public class RouteInfoQuickMenuItemDriveWithRoute extends RouteInfoQuickMenuItem {

    public RouteInfoQuickMenuItemDriveWithRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "drive with route";
    }
}
