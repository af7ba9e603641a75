package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.views.QuickMenuView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Drops the next stop of the route and computes the rest of it from the current location; the
 * navigation screen for the same mode follows. Shown only while the route has a stop before its
 * destination.
 */
public class SkipWaypointQuickMenuItem extends ActionItem {

    public SkipWaypointQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "skip waypoint";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_skipWaypoint;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_skip_waypoint;
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && getStopsCount(getRouteData()) > 0;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        return activity == null ? 1 : 0;
    }

    @Override
    public Runnable getDelayedAction(final Activity activity, QuickMenuView quickMenuView) {
        return new Runnable() {
            @Override
            public void run() {
                final RouteNavigateData routeData = RouteNavigateData.getInstance(activity);
                if (getStopsCount(routeData) <= 0) {
                    return;
                }
                // The rest of the route starts here, so a start that was set is dropped first;
                // the next stop is then the first waypoint.
                routeData.changeStart();
                routeData.removeWaypoint(0, activity);

                final RouteManager.RouteComputeMode mode = MapControlsManager.nativeIsCar()
                        ? RouteManager.RouteComputeMode.MODE_CAR : RouteManager.RouteComputeMode.MODE_PEDESTRIAN;
                final Router router = new Router(routeData);
                router.computeRoute(0, mode, false, new Router.ComputeRouteListenerAdapter() {
                    @Override
                    public void onComputingFinished(ArrayList<RouteData> routes) {
                        Fragments.FragmentBuilder builder = Fragments.getBuilder(activity, R.id.layer_base);
                        router.fillNavigateFragment(builder);
                        builder.replace();
                    }

                    @Override
                    public void onComputingError(String error) {
                        router.showErrorDialog(activity, error);
                    }
                });

                InfinarioAnalyticsLogger.getInstance(activity).track("Skip waypoint", new SimpleRouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        super.fillAttributes(attributes);
                        attributes.put("source", "quick menu");
                    }
                });
            }
        };
    }

    private RouteNavigateData getRouteData() {
        return RouteNavigateData.getInstance(mContext instanceof Activity ? (Activity) mContext : null);
    }

    /**
     * Waypoints between the start and the destination; the first waypoint is the start only when
     * a start was set.
     */
    private static int getStopsCount(RouteNavigateData routeData) {
        final int count = routeData.getWaypointsCount() - 1;
        return routeData.isStartFromCurrentLocation() ? count : count - 1;
    }
}
