package com.brilabex.aura.poi.fragment;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.poi.adapter.OnlinePoiAdapter;
import com.brilabex.aura.poi.adapter.SearchResultsAdapter;
import com.brilabex.aura.search.model.data.OnlinePoiListItem;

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

	@Override
	protected void onItemClicked(int position) {
		final OnlinePoiListItem item = mAdapter.getItem(position);
		mFragmentInterface.onPoiSelected(item.getName(), item.getMapSel(), new PlaceInfo(null, 0, item.getName(), null));
	}
}
