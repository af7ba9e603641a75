package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.UpdateAwareDrawerArrow;

/**
 * Toolbar whose title and menu texts come from the core. It can tint the icons of an inflated
 * menu, keep an update-aware navigation icon listening while attached, and tell a listener when
 * its menu is invalidated.
 */
public class SToolbar extends Toolbar {

    /**
     * Told with the toolbar's menu whenever it is invalidated, so the owner can update the items
     * (the role of onPrepareOptionsMenu for a toolbar that is not the action bar).
     */
    public interface OnInvalidatedMenuListener {
        void onMenuInvalidated(Menu menu);
    }

    private OnInvalidatedMenuListener mOnInvalidatedMenuListener;
    private UpdateAwareDrawerArrow mUpdateAwareNavigationIcon;

    public SToolbar(Context context) {
        super(context);
    }

    public SToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(ResourceManager.getCoreString(getContext(), resId));
    }

    @Override
    public void setSubtitle(@StringRes int resId) {
        setSubtitle(ResourceManager.getCoreString(getContext(), resId));
    }

    /**
     * Adds the menu's items (items already there stay), with their titles from the core, and
     * tells the invalidate listener.
     */
    @Override
    public void inflateMenu(@MenuRes int resId) {
        super.inflateMenu(resId);
        invalidateMenuStrings();
        invalidateMenu();
    }

    /**
     * Like inflateMenu(int), and tints every item icon with the colour.
     */
    public void inflateMenu(@MenuRes int resId, @ColorInt int iconTint) {
        inflateMenu(resId);
        tintMenuIcons(getMenu(), iconTint);
    }

    private void tintMenuIcons(Menu menu, @ColorInt int iconTint) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final Drawable icon = item.getIcon();
            if (icon != null) {
                final Drawable wrapped = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(wrapped, iconTint);
                item.setIcon(wrapped);
            }
            if (item.hasSubMenu()) {
                tintMenuIcons(item.getSubMenu(), iconTint);
            }
        }
    }

    /**
     * Translates the titles of all menu items through the core again, e.g. after a title was
     * changed.
     */
    public void invalidateMenuStrings() {
        translateMenu(getMenu());
    }

    private void translateMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.getTitle() != null) {
                item.setTitle(ResourceManager.getCoreString(item.getTitle()));
            }
            final SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                translateMenu(subMenu);
            }
        }
    }

    public void setOnMenuInvalidateListener(OnInvalidatedMenuListener listener) {
        mOnInvalidatedMenuListener = listener;
    }

    /**
     * Hands the menu to the invalidate listener so it can update its items.
     */
    public void invalidateMenu() {
        if (mOnInvalidatedMenuListener != null) {
            mOnInvalidatedMenuListener.onMenuInvalidated(getMenu());
        }
    }

    /**
     * Uses the drawer arrow as navigation icon; while the toolbar is attached the arrow listens
     * for map updates to show its badge.
     */
    public void setUpdateAwareNavigationIcon(UpdateAwareDrawerArrow icon) {
        if (mUpdateAwareNavigationIcon != null && isAttachedToWindow()) {
            mUpdateAwareNavigationIcon.onDetach();
        }
        mUpdateAwareNavigationIcon = icon;
        setNavigationIcon(icon);
        if (icon != null && isAttachedToWindow()) {
            icon.onAttach();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUpdateAwareNavigationIcon != null) {
            mUpdateAwareNavigationIcon.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mUpdateAwareNavigationIcon != null) {
            mUpdateAwareNavigationIcon.onDetach();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hides the toolbar at once, stopping any running show or hide animation.
     */
    public void hideImmediate() {
        animate().cancel();
        setVisibility(GONE);
    }
}
