package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.ParkopediaPoiAdapter;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;

/**
 * Page of the Parkopedia parking places, with their price and free places.
 */
public class ParkopediaPoiPagerFragment extends OnlinePoiPagerFragment {

	@Override
	protected int getSearchSource() {
		return NearbyPoiDataProvider.SOURCE_PARKOPEDIA;
	}

	@Override
	protected OnlinePoiAdapter initAdapter(String selectedLanguage) {
		return new ParkopediaPoiAdapter(getActivity(), mSearchRef, selectedLanguage, mListener);
	}
}
