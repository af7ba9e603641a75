package com.brilabex.aura.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilabex.aura.helper.CrashlyticsHelper;

/**
 * A LinearLayoutManager for lists whose data the core changes under them: a layout pass that
 * finds the adapter out of step with the views it laid out ("Inconsistency detected") is logged
 * and dropped instead of crashing; the next notify lays the list out again.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

	public LinearLayoutManagerWrapper(Context context) {
		super(context);
	}

	public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			CrashlyticsHelper.logException(LinearLayoutManagerWrapper.class.getSimpleName(), "adapter changed during layout", e);
		}
	}
}
