package com.brilabex.aura.search.fts.holders;

import android.view.View;

import com.brilabex.aura.search.fts.data.SearchResult;
import com.brilabex.aura.search.model.FullTextResultsAdapter;

/**
 * ViewHolder of a row whose content never changes (loading row, "no maps" row ...): binding a
 * result does nothing.
 */
public abstract class StaticViewHolder extends FullTextResultsAdapter.ViewHolder {

	public StaticViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void update(SearchResult result) {
		// static content, nothing to bind
	}
}
