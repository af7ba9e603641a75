package com.brilabex.aura.poi;

import com.brilabex.aura.poi.fuelprices.FuelInfo;

import java.util.List;

/**
 * What an online provider tells about one place: its fuel prices, its price text and, for
 * parking, how many spaces are free.
 */
public class OnlinePoiInfoEntry {
	private final List<FuelInfo> mFuelInfos;
	private final String mPrice;
	private final String mAvailability;

	public OnlinePoiInfoEntry(List<FuelInfo> fuelInfos, String price, String availability) {
		mFuelInfos = fuelInfos;
		mPrice = price;
		mAvailability = availability;
	}

	/**
	 * Never null; empty when the place sells no fuel.
	 */
	public List<FuelInfo> getFuelInfos() {
		return mFuelInfos;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getAvailability() {
		return mAvailability;
	}
}
