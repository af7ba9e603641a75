package com.brilabex.aura.route.data;

/**
 * The avoids of one country the route passes: which of them the route uses there and which the
 * user has already avoided. Both arrays are indexed by AvoidsData ordinal.
 */
public class RouteAvoidsData {

	/**
	 * The ordinal is the index into the avoid arrays; keep the order matched to the native side.
	 */
	public enum AvoidsData {
		AVOID_COUNTRY,
		AVOID_TOLL,
		AVOID_HIGHWAY,
		AVOID_FERRIES,
		AVOID_UNPAVED,
		AVOID_CONGESTION
	}

	private final int mCountryIndex;
	private final String mCountryIso;
	private final boolean[] mAvoidsArray;
	private final boolean[] mAlreadyAvoided;

	/**
	 * @param avoidsArray true where the route uses that kind of road in this country
	 * @param alreadyAvoided true where the user avoids that kind of road in this country
	 */
	public RouteAvoidsData(int countryIndex, String countryIso, boolean[] avoidsArray, boolean[] alreadyAvoided) {
		mCountryIndex = countryIndex;
		mCountryIso = countryIso;
		mAvoidsArray = avoidsArray;
		mAlreadyAvoided = alreadyAvoided;
	}

	/**
	 * The country's place in the order the route passes the countries, from 0.
	 */
	public int getCountryIndex() {
		return mCountryIndex;
	}

	public String getCountryIso() {
		return mCountryIso;
	}

	public boolean[] getAvoidsArray() {
		return mAvoidsArray;
	}

	public boolean isAlreadyAvoided(AvoidsData avoid) {
		return mAlreadyAvoided[avoid.ordinal()];
	}
}
