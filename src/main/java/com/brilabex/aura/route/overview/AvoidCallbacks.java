package com.brilabex.aura.route.overview;

import com.brilabex.aura.route.data.RouteAvoidsData;

/**
 * Told when the user changes one avoid option of a country on the route.
 */
public interface AvoidCallbacks {

	/**
	 * @param avoidType    the kind of road
	 * @param countryIndex the country's index in the route's avoids list
	 * @param isChecked    true when the option stays on the route, false when it is to be avoided
	 */
	void onAvoidClicked(RouteAvoidsData.AvoidsData avoidType, int countryIndex, boolean isChecked);
}
