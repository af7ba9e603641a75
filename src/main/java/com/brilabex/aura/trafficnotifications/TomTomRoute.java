package com.brilabex.aura.trafficnotifications;

import com.google.gson.annotations.SerializedName;

/**
 * One route of the routing server's answer.
 */
public class TomTomRoute {

	@SerializedName("summary")
	public RouteSummary routeSummary;

	/**
	 * Travel time of the route with the current traffic, and the part of it that traffic adds.
	 */
	public static class RouteSummary {
		public int lengthInMeters;
		public int travelTimeInSeconds;
		public int trafficDelayInSeconds;
	}
}
