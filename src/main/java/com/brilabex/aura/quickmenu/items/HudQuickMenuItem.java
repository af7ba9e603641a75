/*
 * Quick menu item for the head-up display, locked when the native side does not allow the HUD.
 * doAction returns only a status. The delayed runnable either opens openMyBrilabex for a locked
 * item, or tracks "HUD turned on" and adds HUDFragment to the dashboard layer.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.dashboard.WidgetManager;
import com.brilabex.aura.hud.HUDFragment;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

public class HudQuickMenuItem extends UnbundledQuickMenuItem {

    public HudQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "hud";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_dashboard_hud;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_hud;
    }

    @Override
    public boolean isLocked() {
        return !WidgetManager.nativeIsHudAllowed();
    }

    @Override
    public boolean isLockable() {
        // Shows as lockable only while monetization is not hidden and the HUD is not allowed.
        return !mHideMonetization && isLocked();
    }

    @Override
    String myBrilabexId() {
        return "head-up-display";
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        return activity == null ? 1 : 0;
    }

    @Override
    public Runnable getDelayedAction(Activity activity, QuickMenuView quickMenuView) {
        return new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    // The lock is checked when the runnable runs. A locked item goes to
                    // openMyBrilabex instead of the HUD.
                    if (isLocked()) {
                        openMyBrilabex();
                    } else {
                        InfinarioAnalyticsLogger.getInstance(activity).track("HUD", new SimpleRouteInfoInfinarioProvider() {
                            @Override
                            public void fillAttributes(Map<String, Object> attributes) {
                                super.fillAttributes(attributes);
                                attributes.put("action", "turned on");
                            }
                        });
                        // Added with a back stack entry, so Back removes the HUD.
                        Fragments.getBuilder(activity, R.id.layer_dashboard)
                            .forClass(HUDFragment.class)
                            .withTag("fragment_hud_tag")
                            .addToBackStack(true)
                            .add();
                    }
                }
            }
        };
    }
}
