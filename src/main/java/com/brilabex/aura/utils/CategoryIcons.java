package com.brilabex.aura.utils;

import android.support.annotation.DrawableRes;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

/**
 * Icons of the core's POI categories and category groups. The app has art for the fuel prices
 * group only; every other group and every category shows the general place icon.
 */
public class CategoryIcons {

	/** The core's group of the nearby fuel prices. */
	private static final int GROUP_FUEL_PRICES = 314;

	public static @DrawableRes int getCategoryIcon(int categoryId) {
		return R.drawable.ic_category_place_general;
	}

	public static @DrawableRes int getCategoryGroupIcon(int groupId) {
		return groupId == GROUP_FUEL_PRICES ? R.drawable.ic_fuel_drop : R.drawable.ic_category_place_general;
	}
}
