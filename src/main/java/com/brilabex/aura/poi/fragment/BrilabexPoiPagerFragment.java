package com.brilabex.aura.poi.fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.PoiAdapter;
import com.brilabex.aura.poi.adapter.SearchResultsAdapter;
import com.brilabex.aura.search.model.data.PoiListItem;
import com.brilabex.aura.views.PoiDetailView;

/**
 * Page of the offline (core) places of the group, nearest first.
 */
public class BrilabexPoiPagerFragment extends PoiPagerFragment {

	protected PoiAdapter mAdapter;

	@Override
	protected int getSearchSource() {
		return NearbyPoiDataProvider.SOURCE_BRILABEX;
	}

	@Override
	protected void createAdapter() {
		mAdapter = initAdapter();
	}

	/**
	 * The list's adapter, on mSearchRef, reporting to mListener.
	 */
	public PoiAdapter initAdapter() {
		return new PoiAdapter(getActivity(), mSearchRef, R.layout.item_poi, mListener);
	}

	@Override
	protected SearchResultsAdapter<?> getResultsAdapter() {
		return mAdapter;
	}

	/**
	 * The detail gets the place's opening hours and the price its row shows.
	 */
	@Override
	protected void onItemClicked(int position) {
		final PoiListItem item = mAdapter.getItem(position);
		mFragmentInterface.onPoiSelected(new PoiDetailView.Data(item.getName(), item.getMapSel(),
				new PlaceInfo(null, item.getCategory(), item.getName(), null), item.getOpenHours(), mAdapter.getPrice(position), -1f));
	}
}
