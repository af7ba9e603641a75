package com.brilabex.aura.search.fts.holders;

import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.model.RecentResultsAdapter;

/**
 * Static ViewHolder implementation triggering {@link RecentResultsAdapter}'s {@link
 * RecentResultsAdapter.OnClickListener} on click of the no-maps text.
 *
 * @see StaticViewHolder for basic static implementation
 */
public class NoMapsViewHolder extends StaticViewHolder implements View.OnClickListener {

	private final RecentResultsAdapter.OnClickListener mListener;

	public NoMapsViewHolder(View itemView, RecentResultsAdapter.OnClickListener l) {
		super(itemView);
		mListener = l;
		// Only the no-maps text reacts to clicks, not the rest of the item.
		itemView.findViewById(R.id.ftsNoMapsText).setOnClickListener(this);
	}

	/**
	 * Notify the listener to open maps.
	 */
	@Override
	public void onClick(View v) {
		// The listener is not null-checked; a null listener throws on the first click.
		mListener.onOpenMapsClick();
	}
}
