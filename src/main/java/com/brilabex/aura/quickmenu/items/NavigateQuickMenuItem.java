package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.route.data.RouteData;

import java.util.ArrayList;

/**
 * Base of the items that switch between driving and walking. A subclass that recomputes the route
 * for the other mode registers an OnFinishListener first; it hears once of the outcome.
 */
public abstract class NavigateQuickMenuItem extends QuickMenuItem {

    public interface OnFinishListener {
        /**
         * error is the core's message when success is false, else null.
         */
        void finished(boolean success, String error);
    }

    private RouteEventsListenerAdapter mRouteEventsListener;

    public NavigateQuickMenuItem(Context context) {
        super(context);
    }

    /**
     * Listens to the next route computation: all routes computed or an error ends it. A listener
     * registered earlier and not yet answered is replaced.
     */
    protected void registerListeners(final OnFinishListener listener) {
        unregisterListeners();
        mRouteEventsListener = new RouteEventsListenerAdapter() {
            @Override
            public void onRouteComputeFinishedAll(ArrayList<RouteData> routes) {
                unregisterListeners();
                listener.finished(true, null);
            }

            @Override
            public void onRouteComputeError(String error) {
                unregisterListeners();
                listener.finished(false, error);
            }
        };
        mRouteEventsListener.register();
    }

    private void unregisterListeners() {
        if (mRouteEventsListener != null) {
            mRouteEventsListener.unregister();
            mRouteEventsListener = null;
        }
    }

    /**
     * Tells the user why the route for the other mode could not be computed.
     */
    protected void routeComputeFailed(Activity activity, String error) {
        new CustomDialogFragment.Builder(activity)
                .body(error)
                .negativeButton(R.string.anui_button_ok, null)
                .build()
                .showAllowingStateLoss("routecompute_error_dialog");
    }
}
