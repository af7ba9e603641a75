package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Cancel-route item of the walk with route screen.
 */
public class CancelRouteQuickMenuItemWalkWithRoute extends CancelRouteQuickMenuItem {

    public CancelRouteQuickMenuItemWalkWithRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "walk with route";
    }
}
