package com.brilabex.aura.search.fts.holders;

import android.view.View;
import android.view.ViewGroup;

import com.brilabex.aura.search.model.RecentResultsAdapter;
import com.brilabex.aura.search.model.poi.PoiItem;

/**
 * Static row with the panel of POI categories. A tap on a category is handed to the listener
 * (instead of the panel opening the category itself), so the search screen can track it and pass
 * on its search position.
 */
public class PoiPanelViewHolder extends StaticViewHolder implements View.OnClickListener {

	private final RecentResultsAdapter.OnClickListener mListener;

	public PoiPanelViewHolder(View itemView, RecentResultsAdapter.OnClickListener l) {
		super(itemView);
		mListener = l;
		setPoiItemsListener(itemView);
	}

	/**
	 * Replaces the click listener of every PoiItem in the panel, however deep it is nested.
	 */
	private void setPoiItemsListener(View view) {
		if (view instanceof PoiItem) {
			view.setOnClickListener(this);
		} else if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setPoiItemsListener(group.getChildAt(i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		mListener.onPoiPanelClick((PoiItem) v);
	}
}
