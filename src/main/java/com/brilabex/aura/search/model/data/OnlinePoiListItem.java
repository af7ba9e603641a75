package com.brilabex.aura.search.model.data;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * A POI from an online provider (fuel prices, parking ...): its name and position, the price the
 * provider gives, its distance, and a line of extra information such as the opening hours or
 * free places.
 */
public class OnlinePoiListItem extends ListItem {

	private final String mName;
	private final String mPrice;
	private final String mFormattedDistance;
	private final String mAdditionalInfo;

	public OnlinePoiListItem(String name, LongPosition position, String price, String formattedDistance,
							 String additionalInfo) {
		super(MapSelection.createSelectionFromPosition(position));
		mName = name;
		mPrice = price;
		mFormattedDistance = formattedDistance;
		mAdditionalInfo = additionalInfo;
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

	@Override
	public String toString() {
		return mName;
	}
}
