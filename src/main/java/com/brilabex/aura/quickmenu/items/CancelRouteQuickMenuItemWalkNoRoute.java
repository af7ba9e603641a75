package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Cancel-route item of the walk no route screen.
 */
public class CancelRouteQuickMenuItemWalkNoRoute extends CancelRouteQuickMenuItem {

    public CancelRouteQuickMenuItemWalkNoRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "walk no route";
    }
}
