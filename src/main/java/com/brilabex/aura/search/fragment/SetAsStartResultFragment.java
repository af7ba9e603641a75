/*
 * Sets up the single-result screen whose main button shows the directions icon and the
 * set-as-start label and runs ACTION_SET_AS_START, filling in the layout, icon, text and action
 * hooks AbstractSingleResultFragment asks for.
 */
package com.brilabex.aura.search.fragment;

import com.anytics.config.R;
import com.brilabex.aura.poi.detail.PoiDetailActions;

public class SetAsStartResultFragment extends AbstractSingleResultFragment {

    @Override
    protected int getFragmentLayoutRes() {
        return R.id.search_close_btn;
    }

    @Override
    protected int getButtonIconRes() {
        return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_get_direction;
    }

    @Override
    protected int getButtonTextRes() {
        return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_actionBar_setAsStart;
    }

    @Override
    protected PoiDetailActions getButtonAction() {
        // This action fires from the one main button, whichever result is shown.
        return PoiDetailActions.ACTION_SET_AS_START;
    }
}
