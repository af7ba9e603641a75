/*
 * Sets up the multiple-results screen, built on DriveMultipleResultsFragment, so that its main
 * button shows the directions icon and the set-as-start label and runs ACTION_SET_AS_START on the
 * chosen result.
 */
package com.brilabex.aura.search.fragment;

import com.anytics.config.R;
import com.brilabex.aura.poi.detail.PoiDetailActions;

public class SetAsStartResultsFragment extends DriveMultipleResultsFragment {

    @Override
    protected int getFragmentLayoutRes() {
        return R.id.search_go_btn;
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
        // The same action serves every result in the list.
        return PoiDetailActions.ACTION_SET_AS_START;
    }
}
