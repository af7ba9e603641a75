package com.brilabex.aura.search.model.data;

import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A saved route: its name, where it ends, and the itinerary path (the core's description of its
 * waypoints) that route selection is opened with.
 */
public class RouteListItem extends FavoritesItem {

	private final String mItinerarPath;

	public RouteListItem(String displayName, MapSelection destination, long memoId, String itinerarPath) {
		super(displayName, destination, memoId);
		mItinerarPath = itinerarPath;
	}

	public String getItinerarPath() {
		return mItinerarPath;
	}
}
