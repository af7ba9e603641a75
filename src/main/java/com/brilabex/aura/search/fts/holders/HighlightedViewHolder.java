/*
 * Shows a search result with a two-color title. The constructor sets the title's base color once.
 * Each bind then replaces the plain title with the one result.getTitle builds using the charade
 * color.
 */
package com.brilabex.aura.search.fts.holders;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;

/**
 * ViewHolder implementation for presenting regular highlighted {@link com.brilabex.aura.search.fts.data.SearchResult}.
 *
 * @see com.brilabex.aura.search.model.FullTextResultsAdapter
 */
public class HighlightedViewHolder extends FtsResultsViewHolder {


	public HighlightedViewHolder(View itemView, FullTextResultsAdapter.OnClickListener l) {
		super(itemView, l);
		final Context context = itemView.getContext();
		// Resolved against the item's theme; the title keeps this base color across binds, because
		// update never resets the text color.
		final int xColor = ResourcesCompat.getColor(context.getResources(), R.color.gull_gray, context.getTheme());
		vTitleTextView.setTextColor(xColor);

	}

	@Override
	public void update(SearchResult result) {
		// This must run first: the parent sets a plain title, which the line below replaces with
		// the highlighted one.
		super.update(result);
		final Context context = itemView.getContext();
		final int highlightColor = ResourcesCompat.getColor(context.getResources(), R.color.charade, context.getTheme());
		vTitleTextView.setText(result.getTitle(highlightColor));
	}
}
