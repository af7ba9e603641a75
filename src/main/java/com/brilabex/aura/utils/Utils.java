package com.brilabex.aura.utils;

import android.content.Context;
import android.provider.Settings;

public class Utils {

	public static String getCurrentAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
