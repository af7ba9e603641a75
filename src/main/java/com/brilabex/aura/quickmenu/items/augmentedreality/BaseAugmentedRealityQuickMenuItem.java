/*
 * Shared base for the real view navigation quick-menu items. It gives them a common tracking name,
 * a default title and icon, and an unlockable, never-locked state. It also provides a helper that
 * opens the store listing through the main singleton.
 */
package com.brilabex.aura.quickmenu.items.augmentedreality;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;

abstract class BaseAugmentedRealityQuickMenuItem extends QuickMenuItem {

    BaseAugmentedRealityQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "real view navigation";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_realViewNavigation;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_live_view;
    }

    @Override
    public boolean isLockable() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    /**
     * Subclasses call this from the locked branch of doAction.
     */
    protected void openStoreListing() {
        BrilabexMain.getInstance().OpenMyBrilabex("real-view-navigation", 1, "real_view_navigation_qm");
    }
}
