package com.brilabex.aura.activity;

import android.os.Bundle;

import com.brilabex.aura.activity.utils.FragmentMethodsActivity;
import com.brilabex.aura.route.data.RouteNavigateData;

/**
 * The activity level that holds the state which the core's events keep up to date.
 */
public abstract class CoreListenersActivity extends FragmentMethodsActivity {

    private boolean mRestoringRoute;
    private RouteNavigateData mRouteData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRouteData = RouteNavigateData.newInstance();
    }

    /**
     * @return the waypoints and avoids of the route being planned
     */
    public RouteNavigateData getRouteData() {
        return mRouteData;
    }

    public void setRestoringRoute(boolean restoringRoute) {
        mRestoringRoute = restoringRoute;
    }

    public boolean isRestoringRoute() {
        return mRestoringRoute;
    }
}
