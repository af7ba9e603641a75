package com.brilabex.aura.poi.nearbypoi.model;

import android.content.Context;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.poi.provider.BookingPoiProvider;
import com.brilabex.aura.poi.provider.BrilabexPoiProvider;
import com.brilabex.aura.poi.provider.FoursquarePoiProvider;
import com.brilabex.aura.poi.provider.FuelPricesPoiProvider;
import com.brilabex.aura.poi.provider.ParkopediaPoiProvider;
import com.brilabex.aura.poi.provider.PoiProvider;

/**
 * A group of place categories the core offers for nearby search (eating, parking ...), with the
 * providers that can list its places: the offline one always, and the online one that serves it.
 */
public class NearbyPoiGroup {
	// group ids of the core
	public static final int GROUP_EATING = 301;
	public static final int GROUP_ACCOMMODATION = 302;
	public static final int GROUP_PARKING = 303;
	public static final int GROUP_PETROL_STATION = 304;

	private final String mName;
	private final int mIconColor;
	private final int mType;
	private final String mStringCode;

	/**
	 * @param iconColor ARGB colour of the group's icon
	 * @param type the group id
	 * @param stringCode the group's code in the core; null for entries that are not core groups
	 */
	public NearbyPoiGroup(String name, int iconColor, int type, String stringCode) {
		mName = name;
		mIconColor = iconColor;
		mType = type;
		mStringCode = stringCode;
	}

	public String getName() {
		return mName;
	}

	public int getIconColor() {
		return mIconColor;
	}

	public int getType() {
		return mType;
	}

	public String getStringCode() {
		return mStringCode;
	}

	/**
	 * Core groups have no subtitle.
	 */
	public String getSubtitle() {
		return null;
	}

	/**
	 * The offline provider first, then the online one that serves the group, if any. Online
	 * providers search around a position, so they are left out when an invalid position is given;
	 * a null position leaves them in.
	 */
	public static PoiProvider[] providersFromGroupType(int groupType, LongPosition position) {
		PoiProvider online = onlineProvider(groupType);
		if (online == null || (position != null && !position.isValid())) {
			return new PoiProvider[] {new BrilabexPoiProvider()};
		}
		return new PoiProvider[] {new BrilabexPoiProvider(), online};
	}

	/**
	 * The online provider when the group has one, the position is valid and the device is
	 * online; the offline provider otherwise.
	 */
	public static PoiProvider getDefaultProviderFromGroupType(Context context, int groupType, LongPosition position) {
		PoiProvider online = onlineProvider(groupType);
		if (online != null && position != null && position.isValid() && ConnectionManager.isConnectedOrConnecting(context)) {
			return online;
		}
		return new BrilabexPoiProvider();
	}

	private static PoiProvider onlineProvider(int groupType) {
		switch (groupType) {
			case GROUP_EATING:
				return new FoursquarePoiProvider();
			case GROUP_ACCOMMODATION:
				return new BookingPoiProvider();
			case GROUP_PARKING:
				return new ParkopediaPoiProvider();
			case GROUP_PETROL_STATION:
				return new FuelPricesPoiProvider();
			default:
				return null;
		}
	}
}
