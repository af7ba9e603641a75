/*
 * Supplies the Foursquare source and an ImageRatingPoiAdapter, so the OnlinePoiPagerFragment base
 * lists this provider's places with a rating image parsed from each item's additional info.
 */
package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.ImageRatingPoiAdapter;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;

/**
 * Page of the Foursquare places of the group, with their rating.
 */
public class FsqPoiPagerFragment extends OnlinePoiPagerFragment {

	@Override
	protected int getSearchSource() {
		return NearbyPoiDataProvider.SOURCE_FOURSQUARE;
	}

	@Override
	protected OnlinePoiAdapter initAdapter(String selectedLanguage) {
		return new ImageRatingPoiAdapter(getActivity(), mSearchRef, selectedLanguage, mListener);
	}
}
