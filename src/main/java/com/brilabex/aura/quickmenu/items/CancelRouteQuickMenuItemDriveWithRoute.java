package com.brilabex.aura.quickmenu.items;

import android.content.Context;

/**
 * Cancel-route item of the drive with route screen.
 */
public class CancelRouteQuickMenuItemDriveWithRoute extends CancelRouteQuickMenuItem {

    public CancelRouteQuickMenuItemDriveWithRoute(Context context) {
        super(context);
    }

    @Override
    protected String getRouteType() {
        return "drive with route";
    }
}
