/*
 * Represents a point of interest ahead on the route as a notification-center item. The constructor
 * stores a kind code and a category id, and getIcon picks the drawable from the kind, using the
 * category's icon for regular points. A click asks the native POI layer for the map selection tied
 * to this item's id and opens the action-control screen for it. addViewToHierarchy lets the item
 * join the list only while it still fits.
 */
package com.brilabex.aura.map.notification.data;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.map.notification.NotificationCenterView;
import com.brilabex.aura.navigate.ActionControlFragment;
import com.brilabex.aura.poi.PoiManager;
import com.brilabex.aura.utils.CategoryIcons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PoiOnRouteNotificationItem extends NotificationCenterItem {

    /**
     * These are source-only int codes for the kind of point, and any value outside them falls to
     * the default branch of getIcon.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface PoiOnRouteType {
        int CUSTOM = 0;
        int HIGHWAY_EXIT_LEFT = 1;
        int HIGHWAY_EXIT_RIGHT = 2;
        int REGULAR_POI = 3;
    }

    private final @PoiOnRouteType int mPoiOnRouteType;
    private final int mCategoryId;

    protected PoiOnRouteNotificationItem(int id, int notificationType, int type, @PoiOnRouteType int poiOnRouteType, int categoryId, String text) {
        super(id, notificationType, type, text);
        mPoiOnRouteType = poiOnRouteType;
        mCategoryId = categoryId;
    }

    @Override
    public void onClick(Context context) {
        super.onClick(context);

        // A null context passes this cast and is caught by the check below, so nothing opens.
        final Activity activity = (Activity) context;
        if (activity != null) {
            final MapSelection mapSel = PoiManager.nativeGetNavselFromPorNotifItem(getId());
            // If there is no selection for this id, the click does only the base handling.
            if (mapSel != null) {
                Bundle args = new Bundle();
                args.putParcelable("mapsel", mapSel);
                args.putInt("icon_drawable_res", CategoryIcons.getCategoryIcon(mCategoryId));
                args.putInt("mode", 1);
                // This replaces what is shown on the base layer rather than adding over it, and
                // the screen is put on the back stack.
                Fragments.getBuilder(activity, R.id.layer_base)
                         .forClass(ActionControlFragment.class)
                         .withTag("action_control")
                         .addToBackStack(true)
                         .setData(args)
                         .replace();
            }
        }
    }

    @Override
    public boolean addViewToHierarchy(NotificationCenterView parent, View itemView) {
        parent.getChildCount();
        final int totalHeight = parent.getTotalContentHeight();
        final int childHeight = parent.getChildHeight(itemView);
        final int layerHeight = parent.getMeasuredHeight();

        // only add the item if it still fits into the visible area
        boolean added;
        // For example, content 300 px tall plus a 120 px item in a 400 px layer gives 420 > 400,
        // so the item is skipped and false is returned; a sum of exactly 400 is still added.
        if (totalHeight + childHeight <= layerHeight) {
            parent.addViewSafely(itemView, -1);
            added = true;
        } else {
            added = false;
        }

        return added;
    }

    @Override
    public int getIcon() {
        final int res;
        switch (mPoiOnRouteType) {
            case PoiOnRouteType.HIGHWAY_EXIT_LEFT:
                res = com.anytics.config.R.style.Base_V7_Theme_AppCompat_Light;
                break;
            case PoiOnRouteType.HIGHWAY_EXIT_RIGHT:
                res = com.anytics.config.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
                break;
            case PoiOnRouteType.REGULAR_POI:
                res = CategoryIcons.getCategoryIcon(mCategoryId);
                break;
            default:
            case PoiOnRouteType.CUSTOM:
                res = super.getIcon();
        }

        return res;
    }
}
