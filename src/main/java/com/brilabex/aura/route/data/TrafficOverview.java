package com.brilabex.aura.route.data;

/**
 * One traffic incident the core received: the box it covers and the delay it causes.
 */
public class TrafficOverview {
	/**
	 * left, bottom, right, top in map units.
	 */
	public final int[] mBounds;
	/**
	 * in seconds
	 */
	public final int mDelay;

	public TrafficOverview(int[] bounds, int delay) {
		mBounds = bounds;
		mDelay = delay;
	}
}
