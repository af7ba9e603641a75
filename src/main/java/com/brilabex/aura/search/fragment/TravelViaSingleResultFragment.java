/*
 * Sets up the single-result screen with two buttons. The main button, set up through the
 * overrides, runs ACTION_DRIVE_TO with the directions icon and label. onViewCreated then attaches
 * the travel-via listener to the double-button view, which runs ACTION_TRAVEL_VIA and logs it to
 * analytics.
 */
package com.brilabex.aura.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.views.PoiDetailDoubleButtonView;
import com.brilabex.aura.views.PoiDetailView;

public class TravelViaSingleResultFragment extends DoubleButtonSingleResultFragment {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes DoubleButtonSingleResultFragment has set mPoiDetailView to a
        // PoiDetailDoubleButtonView during super.onViewCreated; any other view type throws
        // ClassCastException.
        final PoiDetailDoubleButtonView poiDetailTravelViaView = (PoiDetailDoubleButtonView) mPoiDetailView;

        poiDetailTravelViaView.setTravelViaListener(new PoiDetailView.OnButtonClickedListener() {
            @Override
            public void onClicked(MapSelection mapSelection) {
                performActionOnSelection(mapSelection, PoiDetailActions.ACTION_TRAVEL_VIA);
                // The analytics event is recorded only after the action call returns, and only for
                // this button, not the main drive-to button.
                mPoiDetailAnalyticsTracker.trackAction("add waypoint");
            }
        });
    }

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
