package com.brilabex.widget.tomtom;

import java.util.Locale;

/**
 * A point as the routing server takes it.
 */
public class PlacePoint {

	/**
	 * "lat,lon" with a dot as decimal separator, e.g. "48.148600,17.107700".
	 */
	public static String getStringPositionOfPoint(double latitude, double longitude) {
		return String.format(Locale.US, "%f,%f", latitude, longitude);
	}
}
