package com.brilabex.widget.helpers;

import java.util.Locale;

/**
 * Links that start navigation in the app.
 */
public class NaviHelper {

	/**
	 * A geo URI of the position, e.g. "geo:48.1486,17.1077".
	 */
	public static String createStringUriFromPosition(float latitude, float longitude) {
		return String.format(Locale.US, "geo:%s,%s", Float.toString(latitude), Float.toString(longitude));
	}
}
