/*
 * Sets up the multiple-results screen used when choosing a home, work or favorite place. The
 * button's icon and title are chosen from the inherited mLocationType, while the action is always
 * ACTION_SETTING_HOME_WORK, so one action covers all three kinds.
 */
package com.brilabex.aura.search.fragment;

import com.anytics.config.R;
import com.brilabex.aura.poi.detail.PoiDetailActions;

public class SettingHomeWorkSearchResultsFragment extends AbstractMultipleResultsFragment {

    @Override
    protected int getFragmentLayoutRes() {
        return R.id.search_go_btn;
    }

    @Override
    protected int getButtonIconRes() {
        // For example memoWork gives the work icon; any type other than home or work, favorites
        // included, falls to the favorite icon.
        switch (mLocationType) {
            case memoHome:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_home;

            case memoWork:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_work;

            default:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_favorite;
        }
    }

    @Override
    protected int getButtonTextRes() {
        // Follows the same mapping as the icon, so the title and icon always agree for a given
        // type.
        switch (mLocationType) {
            case memoHome:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_home_work_setAsHomeTitle;

            case memoWork:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_home_work_setAsWorkTitle;

            default:
                return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_home_work_setFavoriteTitle;
        }
    }

    @Override
    protected PoiDetailActions getButtonAction() {
        // Returned for every type; the type itself is not part of the action.
        return PoiDetailActions.ACTION_SETTING_HOME_WORK;
    }
}
