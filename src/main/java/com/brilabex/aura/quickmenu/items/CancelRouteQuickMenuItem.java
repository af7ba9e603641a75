/*
 * Quick menu action that cancels the current route. Subclasses supply only the route type used in
 * analytics. doAction logs the cancellation with its source and route type. The cancellation
 * itself runs later through the runnable from getDelayedAction, which calls the native
 * asynchronous cancel.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

abstract class CancelRouteQuickMenuItem extends ActionItem {

    CancelRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "cancel route";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_cancelRoute;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_cancel_route;
    }

    @Override
    public Pair<Boolean, Integer> finalColor() {
        return new Pair<>(true, R.color.brick_red);
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        // With no activity it returns 1 and logs nothing. Otherwise it logs and returns 0.
        if (activity == null) {
            return 1;
        }
        InfinarioAnalyticsLogger.getInstance(activity).track("Cancel route", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("source", "quick menu");
                // The qualified this reaches the outer item from inside the anonymous provider.
                attributes.put("route type", CancelRouteQuickMenuItem.this.getRouteType());
            }
        });
        return 0;
    }

    @Override
    public Runnable getDelayedAction(Activity activity, QuickMenuView quickMenuView) {
        // The runnable ignores the activity and menu view and only starts the native cancel.
        return new Runnable() {
            @Override
            public void run() {
                RouteSummary.nativeCancelRouteAsync();
            }
        };
    }

    protected abstract String getRouteType();
}
