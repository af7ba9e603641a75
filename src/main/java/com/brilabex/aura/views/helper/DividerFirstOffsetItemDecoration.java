package com.brilabex.aura.views.helper;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider decoration that also leaves free space above the first row, e.g. for a toolbar
 * floating over the list.
 */
public class DividerFirstOffsetItemDecoration extends DividerItemDecoration {

	private final int mFirstOffset;

	/**
	 * @param firstOffset space above the first row, in pixels
	 */
	public DividerFirstOffsetItemDecoration(Drawable divider, int firstOffset) {
		super(divider);
		mFirstOffset = firstOffset;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = mFirstOffset;
		}
	}
}
