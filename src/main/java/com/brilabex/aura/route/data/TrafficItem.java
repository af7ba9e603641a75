package com.brilabex.aura.route.data;

import android.support.annotation.ColorRes;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

/**
 * The traffic on a route: the delay it causes and how heavy it is.
 */
public class TrafficItem {
	public static final int LEVEL_FREE = 0;
	public static final int LEVEL_MEDIUM = 1;
	public static final int LEVEL_SLOW = 2;

	private final int mDelay;
	private final int mLevel;

	/**
	 * @param delay in seconds
	 * @param level one of the LEVEL_ constants
	 */
	public TrafficItem(int delay, int level) {
		mDelay = delay;
		mLevel = level;
	}

	/**
	 * The delay in seconds.
	 */
	public int getDelay() {
		return mDelay;
	}

	/**
	 * The colour of the traffic level; an unknown level is shown as free.
	 */
	@ColorRes
	public int getLevelColor() {
		switch (mLevel) {
			case LEVEL_MEDIUM:
				return R.color.traffic_level_medium;
			case LEVEL_SLOW:
				return R.color.traffic_level_slow;
			default:
				return R.color.traffic_level_free;
		}
	}
}
