package com.brilabex.aura.poi.fragment;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.poi.NearbyPoiDataProvider;
import com.brilabex.aura.poi.adapter.PoiAdapter;
import com.brilabex.aura.poi.adapter.SearchResultsAdapter;
import com.brilabex.aura.search.model.data.PoiListItem;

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

	@Override
	protected void onItemClicked(int position) {
		final PoiListItem item = mAdapter.getItem(position);
		mFragmentInterface.onPoiSelected(item.getName(), item.getMapSel(),
				new PlaceInfo(null, item.getCategory(), item.getName(), null));
	}
}
