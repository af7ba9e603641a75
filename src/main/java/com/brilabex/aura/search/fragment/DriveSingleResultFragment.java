/*
 * Concrete single-result screen whose main button shows the directions icon and label and runs
 * drive-to, which performActionOnSelection tracks as "get directions".
 */
package com.brilabex.aura.search.fragment;

import com.anytics.config.R;
import com.brilabex.aura.poi.detail.PoiDetailActions;

public class DriveSingleResultFragment extends AbstractSingleResultFragment {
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
		return com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_poiDetail_directionHere;
	}

	@Override
	protected PoiDetailActions getButtonAction() {
		return PoiDetailActions.ACTION_DRIVE_TO;
	}
}
