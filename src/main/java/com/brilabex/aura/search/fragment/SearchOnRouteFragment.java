package com.brilabex.aura.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.SearchInterface;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.search.QuickSearchListAdapter;
import com.brilabex.aura.search.data.SearchManager;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.QuickSearchItem;
import com.brilabex.aura.search.model.data.SearchItem;
import com.brilabex.aura.search.model.data.SearchLocationData;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * The step-by-step search of a place: a country, then a city in it, a street of the city and a
 * house number of the street, each picked from the core's quick search list. The place picked so
 * far is the destination of mTmpRouteData (mLocationData), at first the place handed in the
 * "map_selection" argument if any; the done action hands it on. Here it is
 * added as a stop of the current route; subclasses use it otherwise.
 */
public class SearchOnRouteFragment extends AbstractScreenFragment implements SearchInterface {

	private static final QuickSearchItem.ItemType[] LEVELS = {QuickSearchItem.ItemType.COUNTRY,
			QuickSearchItem.ItemType.CITY, QuickSearchItem.ItemType.STREET, QuickSearchItem.ItemType.HOUSE_NUMBER};

	protected RouteNavigateData mTmpRouteData;
	protected SearchLocationData mLocationData;

	private long mQuickSearchRef;
	private QuickSearchListAdapter mAdapter;
	private int mLevel;
	private long mTreeEntry;
	private ListView mListView;
	private SmartProgressBar mProgressBar;

	private final LoadingStateListener mLoadingListener = new LoadingStateListener() {
		@Override
		public void onLoadingStarted() {
			if (mListView != null) {
				mProgressBar.start();
			}
		}

		@Override
		public void onFirstNonEmptyTick() {
			if (mListView != null) {
				mProgressBar.stop();
			}
		}

		@Override
		public void onLoadingFinished(boolean isAdapterEmpty) {
			if (mListView != null) {
				if (isAdapterEmpty) {
					mProgressBar.showEmpty();
				} else {
					mProgressBar.stop();
				}
			}
		}

		@Override
		public void onLoadingError() {
			if (mListView != null) {
				mProgressBar.stopAndShowError();
			}
		}

		@Override
		public void onNoItemsLoaded() {
			if (mListView != null) {
				mProgressBar.showEmpty();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTmpRouteData = createRouteData();
		mLocationData = mTmpRouteData.getDestinationLocation();
		if (mLocationData == null) {
			mLocationData = mTmpRouteData.getWaypoint(mTmpRouteData.insertNewWaypoint());
		}
		mTmpRouteData.registerObserver(this);
		final MapSelection handed = getArguments() != null ? (MapSelection) getArguments().getParcelable("map_selection") : null;
		if (handed != null) {
			mLocationData.setSelectedItem(new SearchItem(PositionInfo.nativeGetPositionString(getContext(), handed.getPosition()), handed, 0));
			SearchManager.nativeShowOnMapAsync(handed);
		}

		mQuickSearchRef = SearchManager.nativeCreateQuickSearch(false);
		mAdapter = new QuickSearchListAdapter(getActivity(), mQuickSearchRef, false);
		mAdapter.registerLoadingListener(mLoadingListener);
	}

	/**
	 * The route data the search fills: by default a new one with a single (destination) waypoint.
	 */
	protected RouteNavigateData createRouteData() {
		final RouteNavigateData data = RouteNavigateData.newInstance();
		data.insertNewWaypoint();
		return data;
	}

	/**
	 * Menu of the toolbar; it may hold the done action (action_set_location).
	 */
	protected int getMenuResId() {
		return R.menu.search_on_route;
	}

	/**
	 * Whether the place picked is added to the recent places.
	 */
	protected boolean shouldEnableHistory() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_on_route, container, false);
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setOnMenuInvalidateListener(new SToolbar.OnInvalidatedMenuListener() {
			@Override
			public void onMenuInvalidated(Menu menu) {
				onPrepareOptionsMenu(menu);
			}
		});
		toolbar.inflateMenu(getMenuResId());
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return onOptionsItemSelected(item);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView = (ListView) view.findViewById(R.id.searchList);
		mProgressBar = (SmartProgressBar) view.findViewById(R.id.smartProgressBar);
		mProgressBar.setActionCallback(mAdapter);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onItemPicked(mAdapter.getItem(position));
			}
		});

		// a list kept from before (the screen came back from the back stack) is shown as it is
		if (mAdapter.isEmpty()) {
			mAdapter.setItemData(LEVELS[mLevel], mTreeEntry);
		} else {
			mProgressBar.stop();
		}
	}

	/**
	 * The picked entry becomes the place of the destination and its level's choice; the list goes
	 * on with the next level under it (none after the house number).
	 */
	private void onItemPicked(QuickSearchItem item) {
		mLocationData.setSelectedItem(item);
		if (mLevel < LEVELS.length - 1) {
			mLevel++;
			mTreeEntry = item.getTreeEntry();
			mLocationData.shiftToNextSubtype();
			mAdapter.clear();
			mAdapter.setItemData(LEVELS[mLevel], mTreeEntry);
		}
		SearchManager.nativeShowOnMapAsync(item.getMapSel());
		if (mToolbar != null) {
			mToolbar.invalidateMenu();
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final MenuItem done = menu.findItem(R.id.action_set_location);
		if (done != null) {
			done.setEnabled(mTmpRouteData.isRouteReady());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final ListItem listItem = mLocationData.getCurrentItem();
		if (item.getItemId() == R.id.action_set_location && listItem != null) {
			if (shouldEnableHistory()) {
				MemoManager.nativeAddRecent(listItem.getLongPosition(), listItem.toString(), 0,
						listItem.getMapSel().getNavSelType());
			}
			onLocationPicked(listItem);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Adds the place as a stop of the current route and closes the screen.
	 */
	protected void onLocationPicked(ListItem item) {
		RouteManager.nativeTravelVia(item.getMapSel());
		performHomeAction();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mListView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdapter.unregisterLoadingListener(mLoadingListener);
		mAdapter.cancelLoading();
		mTmpRouteData.unregisterObserver(this);
		SearchManager.nativeDestroyQuickSearchAsync(mQuickSearchRef);
	}
}
