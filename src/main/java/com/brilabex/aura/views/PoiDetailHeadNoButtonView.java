/*
 * A bottom sheet header without a button sets its own peek heights and top padding through the
 * base class hooks.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Resources;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

class PoiDetailHeadNoButtonView extends BottomSheetHeadView {

    public PoiDetailHeadNoButtonView(Context context) {
        super(context);
    }

    @Override
    public void updatePeekValues() {
        mPeekHeightPortrait = (int) getResources().getDimension(R.dimen.poiDetailViewHeadNoButtonHeight);
        // For example, a 120 px portrait height with animation distances of 16 and 8 gives 96 px
        // in landscape.
        mPeekHeightLandscape = (int) (mPeekHeightPortrait
                - mHeaderTopPaddingAnimDistance - mHeaderBottomPaddingAnimDistance);
    }

    @Override
    protected int getHeaderTopPadding(Resources resources) {
        // The dimen is returned in whole pixels.
        return resources.getDimensionPixelSize(R.dimen.poiDetailViewBottomPaddingNoButton);
    }
}
