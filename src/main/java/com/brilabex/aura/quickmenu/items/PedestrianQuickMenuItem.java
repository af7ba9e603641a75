/*
 * Gives the walking item its title, icon and tracking name, plus a doAction that logs the switch
 * with route details tagged as coming from the quick menu. doAction returns 1 when there is no
 * activity and 0 once the event is logged; subclasses use that code to decide whether to go on.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

/**
 * Shared tracking for switching to walking; subclasses decide which screen follows.
 */
public abstract class PedestrianQuickMenuItem extends NavigateQuickMenuItem {

    public PedestrianQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "switch to walking";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_quickMenu_pedestrianMode;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_pedestrian;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        // With no activity, nothing is logged, and 1 tells subclasses to stop.
        if (activity == null) {
            return 1;
        }
        InfinarioAnalyticsLogger.getInstance(activity).track("Switch to walking", new SimpleRouteInfoInfinarioProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                // The parent fills the route attributes first; the source key is added on top of
                // them.
                super.fillAttributes(attributes);
                attributes.put("source", "quickmenu");
            }
        });
        return 0;
    }
}
