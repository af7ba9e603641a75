package com.brilabex.aura.search.fts.holders;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.search.model.RecentResultsAdapter;

/**
 * {@link HomeAndWorkViewHolder} implementation for presenting the home item.
 *
 * @see RecentResultsAdapter
 */
public class HomeViewHolder extends HomeAndWorkViewHolder {

	/**
	 * @param itemView view of the home item
	 * @param l {@link com.brilabex.aura.search.model.RecentResultsAdapter.OnClickListener} interface
	 * instance
	 * @param icon icon shown for the home item
	 */
	public HomeViewHolder(View itemView, RecentResultsAdapter.OnClickListener l, Drawable icon) {
		super(itemView, l, icon);
	}

	/**
	 * Handle click of {@link R.id#searchItemHomeWorkCancel} or of the item itself.
	 */
	@Override
	public void onClick(View v) {
		// The cancel button passes the adapter position so the listener knows which item to clear;
		// a click on the item itself opens home.
		if (v.getId() == R.id.searchItemHomeWorkCancel) {
			mListener.onHomeCancel(getAdapterPosition());
		} else {
			mListener.onHomeClick();
		}
	}

	/**
	 * Handle on item long click.
	 */
	@Override
	public boolean onLongClick(View view) {
		mListener.onHomeLongClick(view);
		// Returning true consumes the long click, so no normal click follows it.
		return true;
	}
}
