package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Route-info item of the walk no route screen.
 */
public class RouteInfoQuickMenuItemWalkNoRoute extends RouteInfoQuickMenuItem {

    public RouteInfoQuickMenuItemWalkNoRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "walk no route";
    }
}
