package com.brilabex.aura.search.fts.holders;

import android.view.View;

import com.brilabex.aura.search.model.FullTextResultsAdapter;
import com.brilabex.aura.search.model.RecentResultsAdapter;

/**
 * Row of a recent result: a tap opens it like any result, a long press offers the recent's
 * actions (remove, shortcut) through the recents listener.
 */
public class RecentResultsViewHolder extends FtsResultsViewHolder implements View.OnLongClickListener {

	private final RecentResultsAdapter.OnClickListener mRecentsListener;

	public RecentResultsViewHolder(View itemView, FullTextResultsAdapter.OnClickListener l, RecentResultsAdapter.OnClickListener recentsListener) {
		super(itemView, l);
		mRecentsListener = recentsListener;
		itemView.setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(View v) {
		mRecentsListener.onRecentResultLongClick(mResult, v);
		return true;
	}
}
