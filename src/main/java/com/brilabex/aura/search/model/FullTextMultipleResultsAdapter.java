/*
 * Shows search results in a RecyclerView, with an optional loading-progress row after the last
 * result, and records the heights of the first two result rows so getPeekHeight can say how much
 * of the list to reveal. setItems and addItems only change mResults and do not notify the
 * RecyclerView, so the caller must notify afterwards. setShowLoadingProgress does notify. The
 * progress row has no entry in mResults, so every lookup by position first checks the view type.
 */
package com.brilabex.aura.search.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.fts.holders.HighlightedBigViewHolder;
import com.brilabex.aura.search.fts.holders.StaticViewHolder;

import java.util.ArrayList;
import java.util.Collection;

public class FullTextMultipleResultsAdapter extends RecyclerView.Adapter<FullTextResultsAdapter.ViewHolder> {

	private final ArrayList<SearchResult> mResults = new ArrayList<>();
	/**
	 * When true, getItemCount is one larger than mResults.size() and the extra position is the
	 * progress row.
	 */
	private boolean mShowLoadingProgress;

	/**
	 * Handed to each result holder when it is created, so it must be set before the first rows are
	 * created.
	 */
	private FullTextResultsAdapter.OnClickListener mListener;

	/**
	 * Zero means not yet measured; nothing in this class resets these, so replacing the items
	 * keeps the old heights.
	 */
	private int mFirstItemHeight;
	private int mSecondItemHeight;

	public void setItems(Collection<SearchResult> results) {
		mResults.clear();
		addItems(results);
	}

	public void addItems(Collection<SearchResult> results) {
		mResults.addAll(results);
	}

	private static final int TYPE_DEFAULT = 0;
	private static final int TYPE_LOADING_PROGRESS = 1;

	@Override
	public int getItemViewType(int position) {
		return (mShowLoadingProgress && position == getItemCount() - 1) ? TYPE_LOADING_PROGRESS : TYPE_DEFAULT;
	}

	@Override
	public FullTextResultsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FullTextResultsAdapter.ViewHolder holder;
		switch (viewType) {
			case TYPE_LOADING_PROGRESS:
				holder = new StaticViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_loading, parent, false)) {};
				break;
			default:
				holder = new HighlightedBigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search, parent, false), mListener);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(FullTextResultsAdapter.ViewHolder holder, int position) {
		if (getItemViewType(position) == TYPE_DEFAULT) {
			final SearchResult result = mResults.get(position);
			holder.update(result);

			// Each of the first two rows is measured once, at full display width and unbounded
			// height, so the stored value is the row's own content height and not the space the
			// list gives it.
			if (mFirstItemHeight == 0 && position == 0) {
				holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				mFirstItemHeight = holder.itemView.getMeasuredHeight();
			} else if (mSecondItemHeight == 0 && position == 1) {
				holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				mSecondItemHeight = holder.itemView.getMeasuredHeight();
			}
		}
	}

	public int getPeekHeight() {
		// Gives the first row plus half the second: a first row of 120 px and a second of 91 px
		// give 120 + 45 = 165, and before any bind the result is 0.
		return mFirstItemHeight + mSecondItemHeight / 2;
	}

	@Override
	public int getItemCount() {
		return mResults.size() + (mShowLoadingProgress ? 1 : 0);
	}

	public void setShowLoadingProgress(boolean showLoadingProgress) {
		final boolean valueChanged = mShowLoadingProgress != showLoadingProgress;
		mShowLoadingProgress = showLoadingProgress;
		// Turning on with 5 results makes the count 6, so the row is inserted at 5; turning off
		// drops the count back to 5, which was the row's index.
		if (valueChanged) {
			final int lastItemIndex = getItemCount() - 1;
			if (mShowLoadingProgress) {
				notifyItemInserted(lastItemIndex);
			} else {
				// The removed progress item was right after the last remaining item
				notifyItemRemoved(getItemCount());
			}
		}
	}

	public boolean isShowingLoadingProgress() {
		return mShowLoadingProgress;
	}

	public void setOnClickListener(FullTextResultsAdapter.OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public long getItemId(int position) {
		// The progress row has no result behind it and reports -1.
		return getItemViewType(position) == TYPE_DEFAULT ? mResults.get(position).getItemId() : -1;
	}
}
