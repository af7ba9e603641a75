/*
 * Fixes the layout resource for the single-result screen and makes its main button a
 * get-directions button that starts the drive-to action. The class stays abstract, so it can only
 * be used through a subclass.
 */
package com.brilabex.aura.search.fragment;

import com.anytics.config.R;
import com.brilabex.aura.poi.detail.PoiDetailActions;

public abstract class DoubleButtonSingleResultFragment extends AbstractSingleResultFragment {
    @Override
    protected int getFragmentLayoutRes() {
        return R.id.submit_area;
    }

    @Override
    protected int getButtonIconRes() {
        return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_get_direction;
    }

    @Override
    protected int getButtonTextRes() {
        return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_poiDetail_directionHere;
    }

    @Override
    protected PoiDetailActions getButtonAction() {
        return PoiDetailActions.ACTION_DRIVE_TO;
    }
}
