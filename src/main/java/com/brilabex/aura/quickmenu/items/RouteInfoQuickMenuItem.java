/*
 * A tap with an activity answers 0, so the quick menu closes and then runs the runnable from
 * getDelayedAction. That runnable logs a "Route info" event and adds the route overview fragment
 * on the overlay layer. The runnable captures the activity passed to getDelayedAction, and the
 * item keeps no state between the two calls.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.route.overview.RouteOverviewFragment;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

/**
 * Opens the overview of the current route over the map once the menu has closed. Subclasses
 * supply getRouteType, which is recorded with the event.
 */
abstract class RouteInfoQuickMenuItem extends ActionItem {

    RouteInfoQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "route info";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_routeInfo;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_route_info;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        // Without an activity there is nothing to open the overview in, so 1 keeps the menu open;
        // only an answer of 0 leads to the delayed action.
        return activity == null ? 1 : 0;
    }

    @Override
    public Runnable getDelayedAction(final Activity activity, QuickMenuView quickMenuView) {
        return new Runnable() {
            @Override
            public void run() {
                InfinarioAnalyticsLogger.getInstance(activity).track("Route info", new RouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        // The provider's own attributes are filled first, and then the source and
                        // the subclass's route type are added, e.g. "drive with route".
                        super.fillAttributes(attributes);
                        attributes.put("source", "quick menu");
                        attributes.put("route type", getRouteType());
                    }
                });
                // The fragment goes on the overlay layer rather than replacing the base layer, and
                // it is put on the back stack under the tag fragment_route_overview_tag.
                Fragments.getBuilder(activity, R.id.layer_overlay)
                        .forClass(RouteOverviewFragment.class)
                        .withTag("fragment_route_overview_tag")
                        .addToBackStack(true)
                        .add();
            }
        };
    }

    protected abstract String getRouteType();
}
