package com.brilabex.aura.search.model.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One waypoint as the step-by-step search builds it: the entry chosen at each level (country,
 * city, street, house number ...) from the widest level down, and the level being chosen now.
 * A terminal bubble is an end of the route (its start or destination) rather than a stop along
 * it.
 */
public class SearchLocationData {

	private final List<ListItem> mItems = new ArrayList<>();
	private int mCurrentSubtype;
	private boolean mTerminalBubble;

	/**
	 * Sets the entry of the level being chosen now; the levels below it are dropped.
	 */
	public void setSelectedItem(ListItem item) {
		while (mItems.size() > mCurrentSubtype) {
			mItems.remove(mItems.size() - 1);
		}
		while (mItems.size() < mCurrentSubtype) {
			mItems.add(null);
		}
		mItems.add(item);
	}

	/**
	 * Moves on to the next, narrower level.
	 */
	public void shiftToNextSubtype() {
		mCurrentSubtype++;
	}

	/**
	 * The narrowest entry chosen so far; null when none is.
	 */
	public ListItem getCurrentItem() {
		for (int i = Math.min(mCurrentSubtype, mItems.size() - 1); i >= 0; i--) {
			if (mItems.get(i) != null) {
				return mItems.get(i);
			}
		}
		return null;
	}

	public void setAsTerminalBubble(boolean terminal) {
		mTerminalBubble = terminal;
	}

	public boolean isTerminalBubble() {
		return mTerminalBubble;
	}

	/**
	 * Forgets every chosen entry and starts again at the widest level.
	 */
	public void clearAllLocationData(Context context) {
		mItems.clear();
		mCurrentSubtype = 0;
	}
}
