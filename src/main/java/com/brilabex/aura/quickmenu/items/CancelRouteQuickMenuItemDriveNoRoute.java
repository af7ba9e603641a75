package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Cancel-route item of the drive no route screen.
 */
public class CancelRouteQuickMenuItemDriveNoRoute extends CancelRouteQuickMenuItem {

    public CancelRouteQuickMenuItemDriveNoRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "drive no route";
    }
}
