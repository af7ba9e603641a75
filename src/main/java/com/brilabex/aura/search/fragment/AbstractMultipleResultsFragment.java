package com.brilabex.aura.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.MapClickListener;
import com.brilabex.aura.helper.tracker.PoiDetailAnalyticsTracker;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.poi.detail.PoiDetailFragmentResultCallback;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fts.FtsTracker;
import com.brilabex.aura.search.fts.FullTextSearch;
import com.brilabex.aura.search.fts.SearchDetail;
import com.brilabex.aura.search.fts.data.FullTextResult;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextMultipleResultsAdapter;
import com.brilabex.aura.search.model.FullTextResultsAdapter;
import com.brilabex.aura.views.BaseButtonBottomSheetView;
import com.brilabex.aura.views.PoiDetailView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists several search results over the map. A tapped result is centred and pinned on the map and
 * shown in the POI detail sheet, whose main button (given by the subclass) acts on it; hiding the
 * sheet brings the list back. The results come in the "ftsSearchResults" argument, or for a
 * category picked in search from a full-text search of its name ("ftsSearchCategoryName") around
 * the search position. "searchString" and "originalSearchString" are the typed texts;
 * "location_type" the memo slot being picked, if any.
 */
public abstract class AbstractMultipleResultsFragment extends AbstractScreenFragment implements BackPressedListener,
		MapClickListener, FullTextResultsAdapter.OnClickListener, FullTextSearch.ResultsInterface {

	protected PoiDetailView mPoiDetailView;
	protected MemoItem.EMemoType mLocationType;
	protected PoiDetailAnalyticsTracker mPoiDetailAnalyticsTracker;

	private String mSearchString;
	private String mOriginalSearchString;
	private String mCategoryName;
	private final List<SearchResult> mResults = new ArrayList<>();
	private SearchResult mSelectedResult;
	private String mMapClickTitle;

	private FullTextSearch mCategorySearch;
	private FullTextMultipleResultsAdapter mAdapter;
	private RecyclerView mResultsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragments.hideLayer(getActivity(), R.id.layer_base);

		final Bundle args = getArguments() != null ? getArguments() : new Bundle();
		mSearchString = args.getString("searchString", "");
		mOriginalSearchString = args.getString("originalSearchString", mSearchString);
		mLocationType = args.getParcelable("location_type");
		mCategoryName = args.getString("ftsSearchCategoryName");
		final ArrayList<SearchResult> results = args.getParcelableArrayList("ftsSearchResults");
		if (results != null) {
			mResults.addAll(results);
		}

		mAdapter = new FullTextMultipleResultsAdapter();
		mAdapter.setItems(mResults);
		mAdapter.setOnClickListener(this);

		mPoiDetailAnalyticsTracker = new PoiDetailAnalyticsTracker(getContext(), "search", mCategoryName);

		if (results == null && mCategoryName != null) {
			searchCategory();
		}
	}

	/**
	 * The category's places around the search position, by a full-text search of its name.
	 */
	private void searchCategory() {
		mCategorySearch = new FullTextSearch(this);
		mAdapter.setShowLoadingProgress(true);
		MapControlsManager.nativeGetSearchPositionAsync(new ObjectHandler.ResultListener<LongPosition>() {
			@Override
			public void onResult(LongPosition position) {
				if (mCategorySearch != null) {
					mCategorySearch.search(mCategoryName, position != null ? position : LongPosition.Invalid);
				}
			}
		});
	}

	/**
	 * Category results: other categories and empty entries are left out.
	 */
	@Override
	public void onResults(String searchText, SearchResult[] results, boolean bFinished) {
		final List<SearchResult> places = new ArrayList<>();
		for (SearchResult result : Arrays.asList(results)) {
			if (result != null && !(result instanceof FullTextResult && ((FullTextResult) result).isCategory())) {
				places.add(result);
			}
		}
		mResults.clear();
		mResults.addAll(places);
		mAdapter.setItems(mResults);
		mAdapter.notifyDataSetChanged();
		if (bFinished) {
			mAdapter.setShowLoadingProgress(false);
		}
	}

	/**
	 * Layout inflated in onCreateView; it must contain toolbar (with textField), ftsResultsList,
	 * poiBottomSheet and inaccurateAddressView.
	 */
	protected abstract int getFragmentLayoutRes();

	@DrawableRes
	protected abstract int getButtonIconRes();

	@StringRes
	protected abstract int getButtonTextRes();

	/**
	 * Action passed to performActionOnSelection when the main button is clicked.
	 */
	protected abstract PoiDetailActions getButtonAction();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(getFragmentLayoutRes(), container, false);
		mPoiDetailView = (PoiDetailView) view.findViewById(R.id.poiBottomSheet);
		mPoiDetailView.setTracker(mPoiDetailAnalyticsTracker);
		return view;
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		final TextView title = (TextView) toolbar.findViewById(R.id.textField);
		title.setText(mCategoryName != null ? mCategoryName : mSearchString);
		// tapping the toolbar goes back to search with the text it shows
		toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callCallbackAndGoHome(mSearchString);
			}
		});
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callCallbackAndGoHome(mOriginalSearchString);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mResultsList = (RecyclerView) view.findViewById(R.id.ftsResultsList);
		mResultsList.setLayoutManager(new LinearLayoutManager(getContext()));
		mResultsList.setAdapter(mAdapter);

		mPoiDetailView.setupMainButton(getButtonIconRes(), getButtonTextRes(), new PoiDetailView.OnButtonClickedListener() {
			@Override
			public void onClicked(MapSelection selection) {
				performActionOnSelection(selection, getButtonAction());
			}
		});
		mPoiDetailView.addOnStateChangedCallback(new BaseButtonBottomSheetView.BottomSheetOnStateChangedCallback() {
			@Override
			public void onBottomSheetStateChanged(int newState) {
				// 5 is the hidden bottom sheet state: back to the list
				if (newState == 5) {
					mSelectedResult = null;
					MapControlsManager.nativeShowPinAsync(null);
					mResultsList.setVisibility(View.VISIBLE);
				}
			}
		});

		MapControlsManager.nativeUnlockVehicleAsync();
		BubbleEventsReceiver.registerMapClickListener(this);
		((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
	}

	@Override
	public void onSearchResultClick(SearchResult result, int listPosition) {
		final SearchDetail detail = result.getDetail();
		final MapSelection selection = result.getSelection();
		mSelectedResult = result;

		mResultsList.setVisibility(View.GONE);
		MapControlsManager.nativeSetWantedPositionAsync(selection.getPosition());
		MapControlsManager.nativeSetViewDistanceAsync(1200f);
		MapControlsManager.nativeShowCategoryPinAsync(selection, result.getCategoryId(), result.getColor(), result.getSelType());
		mPoiDetailView.toggleSelection(result.getExactTitle(), selection, detail != null ? detail.getPlaceInfo() : PlaceInfo.EMPTY);
	}

	@Override
	public void onOpenMapsClick() {
		// the results list has no "no maps" row
	}

	/**
	 * Map taps show the tapped place in the sheet, as long as route selection does not take them.
	 */
	@Override
	public void onMapClicked(String title, MapSelection selection, PlaceInfo place) {
		if (!MapControlsManager.nativeIsRouteSelectionMapClickEnabled()) {
			mSelectedResult = null;
			mMapClickTitle = title;
			mResultsList.setVisibility(View.GONE);
			mPoiDetailView.toggleSelection(title, selection, place);
		}
	}

	/**
	 * An expanded sheet is collapsed first; otherwise back returns to search with the original
	 * text.
	 */
	@Override
	public boolean onBackPressed() {
		if (!mPoiDetailView.onBackPressed()) {
			callCallbackAndGoHome(mOriginalSearchString);
		}
		return true;
	}

	private void callCallbackAndGoHome(String searchString) {
		final FTSResultFragmentResultCallback callback = retrieveCallback(FTSResultFragmentResultCallback.class, true);
		if (callback != null) {
			callback.onFTSResultFragmentResult(searchString);
		}
		performHomeAction();
	}

	/**
	 * Picking a home/work/favourite location goes to the SelectLocationResultCallbackNew handed to
	 * this screen (home and work under their fixed names, a favourite under the result's title);
	 * the other actions go to the activity. Search is closed after both.
	 */
	protected void performActionOnSelection(MapSelection selection, PoiDetailActions action) {
		final Activity activity = getActivity();
		if (action == PoiDetailActions.ACTION_SETTING_HOME_WORK) {
			final SelectLocationResultCallbackNew callback = retrieveCallback(SelectLocationResultCallbackNew.class, true);
			if (callback != null && mLocationType != null) {
				callback.onLocationResult(selection, mLocationType, getLocationName(), "search");
			}
		} else {
			if (action == PoiDetailActions.ACTION_DRIVE_TO) {
				FtsTracker.setLastResultNavigatingAndWantsFinalPosition(getContext());
				mPoiDetailAnalyticsTracker.trackAction("get directions");
			} else if (action == PoiDetailActions.ACTION_TRAVEL_VIA) {
				mPoiDetailAnalyticsTracker.trackAction("add waypoint");
			}
			if (activity instanceof PoiDetailFragmentResultCallback) {
				final Bundle args = getArguments();
				final String source = args != null ? args.getString("source", "search FTS") : "search FTS";
				((PoiDetailFragmentResultCallback) activity).onPoiDetailFragmentResult(action, selection, source);
			}
		}
		Fragments.clearBackStack(activity, "full_text_search", true, 1);
	}

	private String getLocationName() {
		switch (mLocationType) {
			case memoHome:
				return ResourceManager.getCoreString(getContext(), R.string.anui_dashboard_home);
			case memoWork:
				return ResourceManager.getCoreString(getContext(), R.string.anui_dashboard_work);
			default:
				return mSelectedResult != null ? mSelectedResult.getExactTitle() : mMapClickTitle;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MapControlsManager.nativeShowPinAsync(null);
		((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
		BubbleEventsReceiver.unregisterMapClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCategorySearch != null) {
			mCategorySearch.destroy();
			mCategorySearch = null;
		}
		Fragments.showLayer(getActivity(), R.id.layer_base);
	}
}
