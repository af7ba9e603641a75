/*
 * Supplies the Booking source and a BookingPoiAdapter on the page's search reference and listener,
 * so the OnlinePoiPagerFragment base builds its list from that provider's results.
 */
package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.BookingPoiAdapter;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;

/**
 * Page of the Booking accommodation around the position, with its rating.
 */
public class BookingPoiPagerFragment extends OnlinePoiPagerFragment {

	@Override
	protected int getSearchSource() {
		return NearbyPoiDataProvider.SOURCE_BOOKING;
	}

	@Override
	protected OnlinePoiAdapter initAdapter(String selectedLanguage) {
		return new BookingPoiAdapter(getActivity(), mSearchRef, selectedLanguage, mListener);
	}
}
