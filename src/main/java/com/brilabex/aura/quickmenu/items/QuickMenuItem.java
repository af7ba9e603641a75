package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.Pair;
import android.view.View;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.quickmenu.QuickMenuAdapter;
import com.brilabex.aura.views.QuickMenuView;

/**
 * One cell of a quick menu. doAction answers what the menu does next: 0 closes it and runs
 * getDelayedAction once it is closed, 1 keeps it open, 2 means the item switched the menu to a
 * submenu, 3 closes it and refreshes the visible items. Items may be built off the main thread, so
 * the constructor touches no view.
 */
public abstract class QuickMenuItem {

    protected final Context mContext;
    /**
     * The row this item was last bound to; null until the item is shown.
     */
    protected QuickMenuAdapter.ItemViewHolder mItem;

    public QuickMenuItem(Context context) {
        mContext = context;
    }

    public abstract String getItemTrackingName();

    @StringRes
    protected abstract int getTitleResId();

    @DrawableRes
    protected abstract int getIconResId();

    public abstract int doAction(Activity activity, QuickMenuView quickMenuView);

    /**
     * Runs after the menu closed following a doAction that answered 0; null runs nothing.
     */
    public Runnable getDelayedAction(Activity activity, QuickMenuView quickMenuView) {
        return null;
    }

    public boolean isLocked() {
        return false;
    }

    /**
     * A lockable item is drawn in the premium layout, with the lock over it.
     */
    public boolean isLockable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    /**
     * 0 for the main quick menu, 1 for the reporting menu.
     */
    public int getMenuType() {
        return 0;
    }

    public boolean isItemTrackingEnabled() {
        return true;
    }

    /**
     * first: whether the item always uses its own colour (second, a colour resource) instead of the
     * themed enabled or disabled colour.
     */
    public Pair<Boolean, Integer> finalColor() {
        return new Pair<>(false, 0);
    }

    /**
     * Re-reads whatever the lock state depends on; the adapter rebinds all rows afterwards.
     */
    public void syncLocks() {
    }

    public void bindViewHolder(Context context, QuickMenuAdapter.ItemViewHolder holder) {
        mItem = holder;
        final int color = getColor(context, holder);

        if (holder.mQuickMenuIcon != null) {
            holder.mQuickMenuIcon.setImageDrawable(UiUtils.getVectorDrawableWithTint(context, getIconResId(), color));
        }
        if (holder.mQuickMenuText != null) {
            holder.mQuickMenuText.setCoreText(getTitleResId());
            holder.mQuickMenuText.setTextColor(color);
        }
        // A row may be recycled from an item that was showing its progress child.
        if (holder.mQuickMenuSwitcher != null && holder.mQuickMenuSwitcher.getCurrentIndex() != 0) {
            holder.mQuickMenuSwitcher.switchTo(0);
        }
        if (holder.mPremiumView != null) {
            holder.mPremiumView.setVisibility(isLocked() ? View.VISIBLE : View.INVISIBLE);
            holder.mPremiumView.invalidate();
        }
    }

    protected int getColor(Context context, QuickMenuAdapter.ItemViewHolder holder) {
        final Pair<Boolean, Integer> finalColor = finalColor();
        if (finalColor.first) {
            return UiUtils.getColor(context, finalColor.second);
        }
        return holder.getCellIconColor(isEnabled());
    }
}
