/*
 * Builds the recent-searches list. With no map installed it is a single no-maps row; otherwise it
 * is a run of header rows, then the recent results, then an optional loading-progress row.
 * mHeadersList holds the header view types in display order, so a header's adapter position is its
 * index there, and a result's position is its index in mItems plus the header count. The
 * constructor, recountHeaders and setItems change state without notifying, while clearItems,
 * removeItem, setShowLoadingProgress and the duration notifiers do notify. Result rows report
 * clicks to this adapter, which passes them on to the caller's listener.
 */
package com.brilabex.aura.search.model;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.RouteDurationListener;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.HomeWorkHelper;
import com.brilabex.aura.search.fts.data.HomeWorkResult;
import com.brilabex.aura.search.fts.data.RecentResult;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.fts.holders.HomeAndWorkViewHolder;
import com.brilabex.aura.search.fts.holders.HomeViewHolder;
import com.brilabex.aura.search.fts.holders.NoMapsViewHolder;
import com.brilabex.aura.search.fts.holders.PoiPanelViewHolder;
import com.brilabex.aura.search.fts.holders.RecentResultsViewHolder;
import com.brilabex.aura.search.fts.holders.StaticViewHolder;
import com.brilabex.aura.search.fts.holders.WorkViewHolder;
import com.brilabex.aura.search.model.poi.PoiItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecentResultsAdapter extends RecyclerView.Adapter<FullTextResultsAdapter.ViewHolder> implements FullTextResultsAdapter.OnClickListener {

	private final Context mContext;
	private final List<RecentResult> mItems = new ArrayList<>();
	/**
	 * View types of the header rows in display order; recountHeaders puts TYPE_POI_PANEL first,
	 * then TYPE_SET_HOME and TYPE_SET_WORK when they apply.
	 */
	private final List<Integer> mHeadersList = new ArrayList<>();
	/**
	 * Passed to holders when they are created, and the click methods below call it without a null
	 * check, so it must be set first.
	 */
	private OnClickListener mListener;
	private boolean mShowLoadingProgress;

	private final Drawable mHomeIcon;
	private final String mSetHomeTitle;
	private final String mSetHomeSubtitle;

	private final Drawable mWorkIcon;
	private final String mSetWorkTitle;
	private final String mSetWorkSubtitle;

	private final HomeWorkHelper mHomeWorkHelper;
	private final boolean mHasMapInstalled;
	private final boolean mHideHomeWorkHeaders;
	private final boolean mHideHomeWorkHeadersIfNotSet;

	public RecentResultsAdapter(Context context, boolean hasMapInstalled, boolean hideHomeWorkHeaders, boolean hideHomeWorkHeadersIfNotSet) {
		mContext = context;
		mHasMapInstalled = hasMapInstalled;

		mHomeWorkHelper = HomeWorkHelper.getInstance(context);
		mHideHomeWorkHeaders = hideHomeWorkHeaders;
		mHideHomeWorkHeadersIfNotSet = hideHomeWorkHeadersIfNotSet;

		// The helper and both hide flags must already be assigned here, because recountHeaders
		// reads them.
		recountHeaders();

		mHomeIcon = UiUtils.getVectorDrawable(context, R.drawable.ic_home);

		mSetHomeTitle = ResourceManager.getCoreString(context, R.string.anui_search_fts_homework_set_home);
		mSetHomeSubtitle = ResourceManager.getCoreString(context, R.string.anui_search_fts_homework_set_home_subtitle);

		mWorkIcon = UiUtils.getVectorDrawable(context, R.drawable.ic_work);

		mSetWorkTitle = ResourceManager.getCoreString(context, R.string.anui_search_fts_homework_set_work);
		mSetWorkSubtitle = ResourceManager.getCoreString(context, R.string.anui_search_fts_homework_set_work_subtitle);
	}

	private static final int TYPE_RECENT_RESULT = 1;
	private static final int TYPE_NO_MAPS_PORTRAIT = 2;
	private static final int TYPE_NO_MAPS_LANDSCAPE = 3;
	private static final int TYPE_SET_HOME = 4;
	private static final int TYPE_SET_WORK = 5;
	private static final int TYPE_HEADER_LOADING = 6;
	/**
	 * Zero is also the switch default in onCreateViewHolder, so an unmatched type gets a POI panel
	 * holder.
	 */
	private static final int TYPE_POI_PANEL = 0;

	@Override
	public FullTextResultsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FullTextResultsAdapter.ViewHolder holder;
		switch (viewType) {
			case TYPE_NO_MAPS_PORTRAIT:
			case TYPE_NO_MAPS_LANDSCAPE:
				holder = new NoMapsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_no_maps, parent, false), mListener);
				break;
			case TYPE_RECENT_RESULT:
				// Passes this adapter as the result listener, so result clicks reach
				// onSearchResultClick and are relabelled as recent-result clicks.
				holder = new RecentResultsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search, parent, false), this, mListener);
				break;
			case TYPE_POI_PANEL:
			default:
				holder = new PoiPanelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_poi_panel, parent, false), mListener);
				break;
			case TYPE_SET_HOME:
				holder = new HomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_home_work, parent, false), mListener, mHomeIcon);
				break;
			case TYPE_SET_WORK:
				holder = new WorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_home_work, parent, false), mListener, mWorkIcon);
				break;
			case TYPE_HEADER_LOADING:
				holder = new StaticViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_loading, parent, false)) {};
				break;
		}
		return holder;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Row 0 is either the POI panel or the no-maps row, whose view type depends on
			// orientation, so marking it changed lets it pick up the type for the new orientation.
			notifyItemChanged(0);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (!mHasMapInstalled) {
			return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? TYPE_NO_MAPS_PORTRAIT : TYPE_NO_MAPS_LANDSCAPE;
		} else if (position < mHeadersList.size()) {
			return mHeadersList.get(position);
		} else if (mShowLoadingProgress && position == getItemCount() - 1) { // When we have headers and items, the only place for progress is the last.
			return TYPE_HEADER_LOADING;
		} else {
			return TYPE_RECENT_RESULT;
		}
	}

	@Override
	public void onBindViewHolder(FullTextResultsAdapter.ViewHolder holder, int position) {
		// With maps, row 0 is the POI panel; without maps it is the only row. So neither gets a
		// SearchResult here.
		if (position != 0) { // position 0 is not bound here
			final int viewType = getItemViewType(position);

			switch (viewType) {
				case TYPE_RECENT_RESULT:
					// The header count is subtracted to get the index into mItems: with headers
					// [POI panel, home, work], position 4 reads mItems.get(1).
					holder.update(mItems.get(position - mHeadersList.size()));
					break;
				case TYPE_SET_HOME:
					holder.update(new HomeWorkResult(mHomeWorkHelper.getHome(), mSetHomeTitle, mSetHomeSubtitle, "home"));
					break;
				case TYPE_SET_WORK:
					holder.update(new HomeWorkResult(mHomeWorkHelper.getWork(), mSetWorkTitle, mSetWorkSubtitle, "work"));
					break;
				default:
					break;
			}
		}
	}

    @Override
    public void onBindViewHolder(FullTextResultsAdapter.ViewHolder holder, int position, List<Object> payloads) {
    	// Payload 1 comes from notifyHomeWorkDurationChanged and updates only the route duration
    	// of a home or work holder; any other holder or payload gets a full bind.
    	if (!(holder instanceof HomeAndWorkViewHolder) || !payloads.contains(1)) {
    		onBindViewHolder(holder, position);
		} else {
			final MemoItem homeWorkItem;
			if (holder instanceof HomeViewHolder) {
				homeWorkItem = mHomeWorkHelper.getHome();
			} else {
				homeWorkItem = mHomeWorkHelper.getWork();
			}
			// With no saved place, or no duration result for it yet, the holder is left as it is.
			if (homeWorkItem != null) {
				final LongPosition destinationPosition = homeWorkItem.getLongPosition();
				final RouteDurationListener.RouteDurationResult routeDuration = mHomeWorkHelper.getDurationResult(destinationPosition);
				if (routeDuration != null) {
					final HomeAndWorkViewHolder humeWorkHolder = (HomeAndWorkViewHolder) holder;
					humeWorkHolder.setRouteDuration(routeDuration);
				}
			}
		}
    }

	@Override
	public int getItemCount() {
		int itemsCount;
		if (!mHasMapInstalled) {
			itemsCount = 1; // There is always "you have no maps installed" view
		} else {
			// For example, 3 headers, 10 results and the progress row give 14 rows.
			itemsCount = mItems.size() + mHeadersList.size() + (mShowLoadingProgress ? 1 : 0);
		}
		return itemsCount;
	}

	/**
	 * Rebuilds the headers without notifying, so the caller must notify after the set of headers
	 * changes. With headers not hidden, home set and shown, and work shown but not set while
	 * mHideHomeWorkHeadersIfNotSet is true, the list becomes [TYPE_POI_PANEL, TYPE_SET_HOME].
	 */
	public void recountHeaders() {
		mHeadersList.clear();
		mHeadersList.add(TYPE_POI_PANEL);

		if (!mHideHomeWorkHeaders) {

			if (mHomeWorkHelper.shouldShowHome() && (!mHideHomeWorkHeadersIfNotSet || mHomeWorkHelper.getHome() != null)) {
				mHeadersList.add(TYPE_SET_HOME);
			}

			if (mHomeWorkHelper.shouldShowWork() && (!mHideHomeWorkHeadersIfNotSet || mHomeWorkHelper.getWork() != null)) {
				mHeadersList.add(TYPE_SET_WORK);
			}
		}
	}

	public boolean hasHeaderHome() {
		return mHeadersList.contains(TYPE_SET_HOME);
	}

	public boolean hasHeaderWork() {
		return mHeadersList.contains(TYPE_SET_WORK);
	}

	public int getHeadersCount() {
		return mHeadersList.size();
	}

	/**
	 * Does not notify; the caller must.
	 */
	public void setItems(Collection<RecentResult> items) {
		mItems.clear();
		mItems.addAll(items);
	}

	/**
	 * Clears all items and notifies about the dataset change.
	 */
	public void clearItems() {
		mItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, so changing it without notifying puts positions out of step
	 * with the RecyclerView.
	 */
	public List<RecentResult> getItems() {
		return mItems;
	}

	public void removeItem(SearchResult item) {
		// Found with equals, and the index is moved past the headers: with 3 headers, the result
		// at index 0 is reported removed at position 3.
		final int itemIndex = mItems.indexOf(item);
		if (itemIndex != -1) {
			mItems.remove(item);
			notifyItemRemoved(mHeadersList.size() + itemIndex);
		}
	}

	public void setOnClickListener(OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onSearchResultClick(SearchResult searchResult, int listPosition) {
		mListener.onRecentResultClick(searchResult, listPosition);
	}

	@Override
	public void onOpenMapsClick() {
		mListener.onOpenMapsClick();
	}

	public interface OnClickListener {
		void onRecentResultClick(SearchResult searchResult, int listPosition);
		void onRecentResultLongClick(SearchResult searchResult, View itemButton);
		void onPoiPanelClick(PoiItem item);
		void onOpenMapsClick();

		void onHomeClick();
		void onHomeLongClick(View v);
		void onHomeCancel(int listPosition);

		void onWorkClick();
		void onWorkLongClick(View v);
		void onWorkCancel(int listPosition);
	}


	public void setShowLoadingProgress(boolean showLoadingProgress) {
		final boolean valueChanged = mShowLoadingProgress != showLoadingProgress;
		mShowLoadingProgress = showLoadingProgress;
		// With 3 headers and 4 results, showing the row makes the count 8, so it is inserted at 7;
		// hiding it drops the count back to 7, the index it had.
		if (valueChanged) {
			if (mShowLoadingProgress) {
				notifyItemInserted(getItemCount() - 1); // Should be last, no matter there are headers or not.
			} else {
				// The removed progress item was right after the last remaining item
				notifyItemRemoved(getItemCount());
			}
		}
	}

	public boolean isShowingLoadingProgress() {
		return mShowLoadingProgress;
	}

	public void notifyHomeDurationChanged() {
		notifyHomeWorkDurationChanged(TYPE_SET_HOME);
	}

	public void notifyWorkDurationChanged() {
		notifyHomeWorkDurationChanged(TYPE_SET_WORK);
	}

	private void notifyHomeWorkDurationChanged(int itemType) {
		// Headers come first in the list, so this index is also the adapter position; if the
		// header is absent nothing is notified, and payload 1 selects the duration-only bind.
		final int itemIndex = mHeadersList.indexOf(itemType);
		if (itemIndex != -1) {
			notifyItemChanged(itemIndex, 1);
		}
	}
}
