package com.brilabex.aura.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.StringRes;

public class Utils {

	public static String getCurrentAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * One of the app's own texts (not a core text).
	 */
	public static String getBrilabexString(Context context, @StringRes int resId) {
		return context.getString(resId);
	}

	public static int getAppVersion(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getAppVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * True when this install is an update of an earlier one, false on a fresh install.
	 */
	public static boolean wasAppUpdated(Context context) {
		final PackageInfo packageInfo = getPackageInfo(context);
		return packageInfo.firstInstallTime != packageInfo.lastUpdateTime;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
	}
}
