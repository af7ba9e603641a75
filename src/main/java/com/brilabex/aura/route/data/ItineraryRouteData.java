package com.brilabex.aura.route.data;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager.RouteComputeMode;

/**
 * An itinerary read by the core: the mode it was made for and its waypoints, the start first.
 */
public class ItineraryRouteData {
	public final RouteComputeMode computeMode;
	public final MapSelection[] waypoints;

	public ItineraryRouteData(RouteComputeMode computeMode, MapSelection[] waypoints) {
		this.computeMode = computeMode;
		this.waypoints = waypoints;
	}
}
