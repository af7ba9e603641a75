/*
 * Quick-menu item for real view navigation that, when tapped while unlocked, only shows a long
 * toast saying a pedestrian route is needed and starts nothing itself.
 */
package com.brilabex.aura.quickmenu.items.augmentedreality;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.views.QuickMenuView;

public class AugmentedRealityPedestrianWithRouteQuickMenuItem extends BaseAugmentedRealityQuickMenuItem {

    public AugmentedRealityPedestrianWithRouteQuickMenuItem(Context context) {
        super(context);
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        // The result is 1 on the toast path and 0 when the store listing is opened instead.
        int retVal = 1;
        if (isLocked()) {
            openStoreListing();
            retVal = 0;
        } else {
            SToast.makeText(activity, R.string.anui_realViewNavigation_routeNeededPedestrian, Toast.LENGTH_LONG).show();
        }
        return retVal;
    }

}
