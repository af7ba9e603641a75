package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;
import com.brilabex.aura.poi.adapter.SearchResultsAdapter;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;
import com.brilabex.aura.views.PoiDetailView;

import java.util.Locale;

/**
 * Page of the places an online provider found for the group; rows are in the device's language.
 */
public abstract class OnlinePoiPagerFragment extends PoiPagerFragment {

	protected OnlinePoiAdapter mAdapter;

	@Override
	protected void createAdapter() {
		mAdapter = initAdapter(Locale.getDefault().getLanguage());
	}

	/**
	 * The provider's adapter on mSearchRef, reporting to mListener.
	 */
	protected abstract OnlinePoiAdapter initAdapter(String selectedLanguage);

	@Override
	protected SearchResultsAdapter<?> getResultsAdapter() {
		return mAdapter;
	}

	/**
	 * The detail gets what the provider tells of the place: its opening hours, rating and, from
	 * the fuel prices, its price.
	 */
	@Override
	protected void onItemClicked(int position) {
		final OnlinePoiListItem item = mAdapter.getItem(position);
		mFragmentInterface.onPoiSelected(new PoiDetailView.Data(item.getName(), item.getMapSel(),
				new PlaceInfo(null, 0, item.getName(), null), item.getOpenHours(),
				getSearchSource() == NearbyPoiDataProvider.SOURCE_FUEL_PRICES ? item.getPrice() : null, item.getRating()));
	}
}
