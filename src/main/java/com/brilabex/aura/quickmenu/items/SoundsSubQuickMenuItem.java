package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.brilabex.aura.quickmenu.QuickMenuAdapter;
import com.brilabex.aura.views.QuickMenuView;

/**
 * One choice of the sounds submenu. The current choice is drawn in the enabled colour, the others
 * in the disabled one. After a choice the menu closes and the main menu, with the sounds icon,
 * is refreshed.
 */
abstract class SoundsSubQuickMenuItem extends QuickMenuItem {

    protected final SoundsQuickMenuItem mParent;

    SoundsSubQuickMenuItem(Context context, SoundsQuickMenuItem parent) {
        super(context);
        mParent = parent;
    }

    /**
     * Whether this choice is the sound setting in force.
     */
    abstract boolean isSelected();

    @Override
    public int getMenuType() {
        return mParent.getMenuType();
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        return 3;
    }

    @Override
    protected int getColor(Context context, QuickMenuAdapter.ItemViewHolder holder) {
        return holder.getCellIconColor(isSelected());
    }
}
