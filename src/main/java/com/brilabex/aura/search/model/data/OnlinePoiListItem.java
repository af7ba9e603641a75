package com.brilabex.aura.search.model.data;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A POI from an online provider (fuel prices, parking ...): its name and position, the price the
 * provider gives, its distance, a line of extra information such as the rating or free places,
 * its opening hours (Foursquare's hours JSON, null when unknown) and its rating from 0 to 10
 * (below 0 when unknown).
 */
public class OnlinePoiListItem extends ListItem {

	private final String mName;
	private final String mPrice;
	private final String mFormattedDistance;
	private final String mAdditionalInfo;
	private final String mOpenHours;
	private final float mRating;

	public OnlinePoiListItem(String name, LongPosition position, String price, String formattedDistance,
							 String additionalInfo, String openHours, float rating) {
		super(MapSelection.createSelectionFromPosition(position));
		mName = name;
		mPrice = price;
		mFormattedDistance = formattedDistance;
		mAdditionalInfo = additionalInfo;
		mOpenHours = openHours;
		mRating = rating;
	}

	public String getName() {
		return mName;
	}

	public LongPosition getPosition() {
		return getLongPosition();
	}

	public String getPrice() {
		return mPrice;
	}

	public String getFormattedDistance() {
		return mFormattedDistance;
	}

	public String getAdditionalInfo() {
		return mAdditionalInfo;
	}

	public String getOpenHours() {
		return mOpenHours;
	}

	public float getRating() {
		return mRating;
	}

	@Override
	public String toString() {
		return mName;
	}
}
