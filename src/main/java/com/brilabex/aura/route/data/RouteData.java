package com.brilabex.aura.route.data;

/**
 * One computed route as the core reports it: its length and duration. The route selection ranks
 * the routes (type, duration difference) and adds the traffic delay afterwards.
 */
public class RouteData {
	private final int mLength;
	private final int mDuration;
	private int mTrafficDelay;
	/**
	 * 0 fastest, 1 shortest, 2 alternative.
	 */
	private int mRouteType;
	private int mDurationDifference;

	/**
	 * @param length in metres
	 * @param duration in seconds, without traffic
	 */
	public RouteData(int length, int duration) {
		mLength = length;
		mDuration = duration;
	}

	public int getLength() {
		return mLength;
	}

	/**
	 * The duration without traffic, in seconds.
	 */
	public int getDuration() {
		return mDuration;
	}

	/**
	 * The duration with the traffic delay set by setTrafficDelay, in seconds.
	 */
	public int getTotalDuration() {
		return mDuration + mTrafficDelay;
	}

	public void setTrafficDelay(int trafficDelay) {
		mTrafficDelay = trafficDelay;
	}

	public int getRouteType() {
		return mRouteType;
	}

	public void setRouteType(int routeType) {
		mRouteType = routeType;
	}

	/**
	 * How much slower than the fastest route this one is, in seconds.
	 */
	public int getDurationDifference() {
		return mDurationDifference;
	}

	public void setDurationDifference(int durationDifference) {
		mDurationDifference = durationDifference;
	}
}
