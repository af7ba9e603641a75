package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.FuelPricesPoiAdapter;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;

/**
 * Page of the online fuel prices of the petrol stations around the position.
 */
public class FuelPricesPoiPagerFragment extends OnlinePoiPagerFragment {

	@Override
	protected int getSearchSource() {
		return NearbyPoiDataProvider.SOURCE_FUEL_PRICES;
	}

	@Override
	protected OnlinePoiAdapter initAdapter(String selectedLanguage) {
		return new FuelPricesPoiAdapter(getActivity(), mSearchRef, selectedLanguage, mListener);
	}
}
