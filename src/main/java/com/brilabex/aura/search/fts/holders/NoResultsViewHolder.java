package com.brilabex.aura.search.fts.holders;

import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;

/**
 * ViewHolder implementation for presenting whether search was or wasn't successful.
 *
 * @see FullTextResultsAdapter
 */
public class NoResultsViewHolder extends FullTextResultsAdapter.ViewHolder implements View.OnClickListener {

	/**
	 * Interface for notifying the listener when some action happens.
	 */
	private final FullTextResultsAdapter.OnClickListener mListener;

	/**
	 * TextView informing user whether search was successful
	 */
	private final TextView vSearchFailedTextView;

	public NoResultsViewHolder(View itemView, FullTextResultsAdapter.OnClickListener l) {
		super(itemView);
		mListener = l;
		// The message comes from the result's title in update, so the same holder shows both
		// success and failure text.
		vSearchFailedTextView = (TextView) itemView.findViewById(R.id.ftsNoResultsText);
		// Only the button is clickable; the item itself has no click listener.
		itemView.findViewById(R.id.ftsNoResultsButton)
				.setOnClickListener(this);
	}

	@Override
	protected void update(SearchResult result) {
		// The result only supplies the message text here; no other field is read.
		vSearchFailedTextView.setText(result.getTitle());
	}

	@Override
	public void onClick(View view) {
		// The button leads to maps, the same action as the no-maps item.
		mListener.onOpenMapsClick();
	}
}
