/*
 * Extends the highlighted result row by building an extra STextView styled with a list-item
 * subtitle theme, while all binding is still done by the highlighted parent holder.
 */
package com.brilabex.aura.search.fts.holders;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * ViewHolder implementation with an additional text view, customizing styling for highlighted search result.
 *
 * @see com.brilabex.aura.search.model.FullTextResultsAdapter
 */
public class HighlightedBigViewHolder extends HighlightedViewHolder {

	/**
	 * Null unless the constructor found that the title's parent is a ViewGroup.
	 */
	private STextView mTextView;

	public HighlightedBigViewHolder(View itemView, FullTextResultsAdapter.OnClickListener l) {
		super(itemView, l);
		final ViewParent parent = vTitleTextView.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup p = (ViewGroup) parent;

			// Wrapping the item's context applies the BaseListItemWithIconSubtitle style as this
			// view's theme, with no attribute set and a default style of 0.
			mTextView = new STextView(new ContextThemeWrapper(itemView.getContext(), R.style.BaseListItemWithIconSubtitle), null, 0);
		}
	}

	@Override
	public void update(SearchResult result) {
		// Adds nothing to the parent's binding, so these rows get the same highlighted title.
		super.update(result);
	}
}
