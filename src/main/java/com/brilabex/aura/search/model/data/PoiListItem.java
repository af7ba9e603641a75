package com.brilabex.aura.search.model.data;

import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A POI of a nearby list: its name, the core's id of it, its category and distance, and its opening
 * hours (Foursquare's hours JSON, null when unknown).
 */
public class PoiListItem extends ListItem {

	private final String mName;
	private final long mPoiId;
	private final int mCategory;
	private final String mFormattedDistance;
	private final String mOpenHours;

	public PoiListItem(String name, MapSelection mapSel, long poiId, int category, String formattedDistance, String openHours) {
		super(mapSel);
		mName = name;
		mPoiId = poiId;
		mCategory = category;
		mFormattedDistance = formattedDistance;
		mOpenHours = openHours;
	}

	public String getName() {
		return mName;
	}

	public long getPoiId() {
		return mPoiId;
	}

	public int getCategory() {
		return mCategory;
	}

	public String getFormattedDistance() {
		return mFormattedDistance;
	}

	public String getOpenHours() {
		return mOpenHours;
	}

	@Override
	public String toString() {
		return mName;
	}
}
