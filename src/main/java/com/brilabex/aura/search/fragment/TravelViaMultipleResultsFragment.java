/*
 * Sets up the multiple-results screen with two buttons. The main button, set up through the
 * overrides, shows the directions icon and label and runs ACTION_DRIVE_TO. After the superclass
 * builds the view, onViewCreated attaches a second listener so the travel-via button runs
 * ACTION_TRAVEL_VIA on the same selection. The screen thus offers driving to a result or adding it
 * as a stop on the way.
 */
package com.brilabex.aura.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.views.PoiDetailDoubleButtonView;
import com.brilabex.aura.views.PoiDetailView;

public class TravelViaMultipleResultsFragment extends AbstractMultipleResultsFragment {
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast needs the superclass to have made mPoiDetailView a PoiDetailDoubleButtonView;
        // any other view type throws ClassCastException, so super.onViewCreated must run first.
        final PoiDetailDoubleButtonView poiDetailDoubleButtonView = (PoiDetailDoubleButtonView) mPoiDetailView;

        poiDetailDoubleButtonView.setTravelViaListener(new PoiDetailView.OnButtonClickedListener() {
            @Override
            public void onClicked(MapSelection mapSelection) {
                // Goes through the same performActionOnSelection path as the main button; only the
                // action constant differs.
                performActionOnSelection(mapSelection, PoiDetailActions.ACTION_TRAVEL_VIA);
            }
        });
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.id.search_voice_btn;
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
