/*
 * Quick menu item for the dash camera, locked whenever no dash-cam licence is present. doAction
 * returns only a status, 1 without an activity and 0 otherwise. The work happens in the delayed
 * runnable. A locked item opens openMyBrilabex. A disabled dash camera is refused with a toast
 * while augmented reality is on. Otherwise the black box fragment is added and tracked as turned
 * on, or maximised if it is already present.
 */
package com.brilabex.aura.quickmenu.items;

import android.app.Activity;
import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.blackbox.fragment.BlackBoxFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

public class DashCameraQuickMenuItem extends UnbundledQuickMenuItem {

    public DashCameraQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "dashcam";
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_dashboard_blackbox;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_dashcam;
    }

    @Override
    public boolean isLocked() {
        return !LicenseManager.hasDashCamLicense();
    }

    @Override
    public boolean isLockable() {
        // Example: no licence and mHideMonetization false gives true. With monetization hidden it
        // is never lockable, even without a licence.
        return !mHideMonetization && isLocked();
    }

    @Override
    String myBrilabexId() {
        return "dashcam";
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
                    // The lock is checked when the runnable runs, so a licence gained after the
                    // menu was built is honoured.
                    if (isLocked()) {
                        openMyBrilabex();
                    } else {
                    	if (MapControlsManager.nativeIsAugmentedRealityEnabled()) {
                    		SToast.makeText(activity, R.string.anui_realViewNavigation_stopRealViewNavigation, 1).show();
						} else {
							// The lookup uses the same tag as the add below, so a second tap
							// maximises the existing fragment instead of stacking another one.
							BlackBoxFragment bbFragment = (BlackBoxFragment) Fragments.findFragmentByTag(activity, "fragment_black_box_tag");
							if (bbFragment == null) {
								InfinarioAnalyticsLogger.getInstance(activity).track("Dashcam", new SimpleRouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("action", "turned on");
									}
								});
								// Added over the top overlay layer without a back stack entry, so
								// Back does not remove it.
								Fragments.getBuilder(activity, R.id.layer_top_overlay)
									.forClass(BlackBoxFragment.class)
									.withTag("fragment_black_box_tag")
									.addToBackStack(false)
									.add();
							} else {
								bbFragment.maximize();
							}
						}
                    }
                }
            }
        };
    }
}
