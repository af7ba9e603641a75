package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Route-info item of the walk with route screen.
 */
public class RouteInfoQuickMenuItemWalkWithRoute extends RouteInfoQuickMenuItem {

    public RouteInfoQuickMenuItemWalkWithRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "walk with route";
    }
}
