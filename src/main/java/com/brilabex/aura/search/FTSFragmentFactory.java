package com.brilabex.aura.search;

import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.search.fragment.DriveMultipleResultsFragment;
import com.brilabex.aura.search.fragment.DriveSingleResultFragment;
import com.brilabex.aura.search.fragment.SetAsStartResultFragment;
import com.brilabex.aura.search.fragment.SetAsStartResultsFragment;
import com.brilabex.aura.search.fragment.SettingHomeWorkSearchResultsFragment;
import com.brilabex.aura.search.fragment.TravelViaMultipleResultsFragment;
import com.brilabex.aura.search.fragment.TravelViaSingleResultFragment;

/**
 * Picks the result screen that full-text search opens: one for a single result and one for a list
 * of results, each with the button that fits what the search was opened for (setting the start,
 * adding a stop to the valid route that exists, picking a home/work/favourite location, or
 * driving to the result).
 */
public class FTSFragmentFactory {

	private FTSFragmentFactory() {
	}

	public static Class<? extends AbstractScreenFragment> getFTSResultFragment(boolean settingStart) {
		if (settingStart) {
			return SetAsStartResultFragment.class;
		}
		return RouteManager.nativeExistValidRoute() ? TravelViaSingleResultFragment.class : DriveSingleResultFragment.class;
	}

	public static Class<? extends AbstractScreenFragment> getFTSResultsFragment(boolean selectFromMapSearch, boolean settingStart) {
		if (selectFromMapSearch) {
			return SettingHomeWorkSearchResultsFragment.class;
		}
		if (settingStart) {
			return SetAsStartResultsFragment.class;
		}
		return RouteManager.nativeExistValidRoute() ? TravelViaMultipleResultsFragment.class : DriveMultipleResultsFragment.class;
	}
}
