/*
 * Turns a nullable list of search results into RecyclerView rows with three states: a null list
 * shows no rows, an empty list shows one no-results row whose text contains the searched string,
 * and any other list shows one highlighted row per result. setResults and setStringBeingSearched
 * only store values, so the caller must notify. clear drops the list and notifies. Its nested
 * ViewHolder and OnClickListener types are also used by the other adapters here.
 */
package com.brilabex.aura.search.model;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.fts.data.SimpleTextResult;
import com.brilabex.aura.search.fts.holders.HighlightedViewHolder;
import com.brilabex.aura.search.fts.holders.NoResultsViewHolder;

import java.util.ArrayList;

public class FullTextResultsAdapter extends RecyclerView.Adapter<FullTextResultsAdapter.ViewHolder> {

	private final Context mContext;

	private OnClickListener mListener;
	private ArrayList<SearchResult> mResults;
	private String mStringBeingSearched;

	public FullTextResultsAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Base class of the holders built by these adapters; onBindViewHolder hands each holder its
	 * row's SearchResult through update.
	 */
	public static abstract class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
		}

		protected abstract void update(SearchResult result);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types 0 and 1 use the same no-results layout; because they are separate view types, a
		// holder built in one orientation is never recycled for the other.
		return (viewType == 0 || viewType == 1) ?
			new NoResultsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search_no_results, parent, false), mListener) :
			new HighlightedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_text_search, parent, false), mListener);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (mResults == null || mResults.isEmpty()) {
			holder.update(new SimpleTextResult(String.format(ResourceManager.getCoreString(mContext, R.string.anui_search_fts_no_items_found), mStringBeingSearched)));
		} else {
			final SearchResult item = mResults.get(position);
			// A null entry leaves the holder showing whatever it was bound to before.
			if (item != null) {
				holder.update(item);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Null gives 0 rows, empty gives 1 no-results row, and otherwise there is one row per
		// result.
		return (mResults != null) ? ((mResults.size() == 0) ? 1 : mResults.size()) : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return (mResults != null && mResults.size() == 0) ?
					(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1) :
					2;
	}

	public SearchResult getFirstItem() {
		return (mResults != null && mResults.size() != 0) ? mResults.get(0) : null;
	}

	public void setResults(ArrayList<SearchResult> results) {
		// Keeps the caller's list object itself, so the caller's later changes to it appear at the
		// next bind.
		mResults = results;
	}

	public ArrayList<SearchResult> getResults() {
		return mResults;
	}

	public void setOnClickListener(OnClickListener listener) {
		mListener = listener;
	}

	public void setStringBeingSearched(String stringBeingSearched) {
		mStringBeingSearched = stringBeingSearched;
	}

	@Override
	public long getItemId(int position) {
		// Stays -1 for the no-results row and for null entries.
		long id = -1;
		if (mResults != null && mResults.size() != 0) {
			SearchResult result = mResults.get(position);
			if (result != null) {
				id = result.getItemId();
			}
		}
		return id;
	}

	public void clear() {
		mResults = null;
		notifyDataSetChanged();
	}

	public interface OnClickListener {
		void onSearchResultClick(SearchResult searchResult, int listPosition);
		void onOpenMapsClick();
	}
}
