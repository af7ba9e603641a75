package com.brilabex.aura.helper;

import android.os.Build;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

/**
 * The analytics hook for event attributes: adds what every event carries and writes the event
 * to the log.
 */
public class FlurryHelper {

	private static final String TAG = "FlurryHelper";

	public static void addDefaultParams(Map<String, Object> params) {
		params.put("os version", Build.VERSION.RELEASE);
		params.put("device", Build.MANUFACTURER + " " + Build.MODEL);
		params.put("language", Locale.getDefault().getLanguage());
		Log.d(TAG, "event attributes " + params);
	}
}
