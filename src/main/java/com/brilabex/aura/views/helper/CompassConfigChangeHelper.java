/*
 * Reapplies the compass view's top and right margins from resources after a configuration change,
 * keeping the left margin and setting the bottom margin to 0.
 */
package com.brilabex.aura.views.helper;

import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.apolo.ads.admobsdk.R;

public class CompassConfigChangeHelper {

    private final View mCompassView;

    public CompassConfigChangeHelper(View compassView) {
        mCompassView = compassView;
    }

    public void onConfigurationChanged() {
        // A null view makes this a no-op.
        if (mCompassView != null) {
            Resources resources = mCompassView.getResources();
            // The view must sit in a CoordinatorLayout, or this cast throws.
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) mCompassView.getLayoutParams();
            coordinatorParams.setMargins(coordinatorParams.leftMargin,
                    resources.getDimensionPixelSize(R.id.search_button),
                    resources.getDimensionPixelSize(R.id.search_close_btn), 0);
        }
    }
}
