package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the travel time of a route to a destination (home or work) has been computed.
 */
public interface RouteDurationListener extends NativeMethodsHelper.CoreEventListener {

	public void onRouteDurationReady(RouteDurationResult result);

	/**
	 * Travel time to one destination: the whole duration already formatted for display and, when
	 * traffic data is available, the traffic level on the way.
	 */
	public static class RouteDurationResult {
		private final LongPosition mDestination;
		private final String mTotalDuration;
		private final boolean mTrafficAvailable;
		private final int mTrafficLevel;

		public RouteDurationResult(LongPosition destination, String totalDuration, boolean trafficAvailable, int trafficLevel) {
			mDestination = destination;
			mTotalDuration = totalDuration;
			mTrafficAvailable = trafficAvailable;
			mTrafficLevel = trafficLevel;
		}

		public LongPosition getDestination() {
			return mDestination;
		}

		public String getTotalDuration() {
			return mTotalDuration;
		}

		public boolean hasTrafficAvailable() {
			return mTrafficAvailable;
		}

		public int getTrafficLevel() {
			return mTrafficLevel;
		}
	}
}
