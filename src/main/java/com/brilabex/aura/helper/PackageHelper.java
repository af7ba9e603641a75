package com.brilabex.aura.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks for, opens and offers other apps.
 */
public class PackageHelper {

	public static boolean isPackageInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Starts the app's launcher screen; nothing happens when it has none.
	 */
	public static void openApp(String packageName, Context context) {
		final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the app's store page, tagged with where the offer came from; without a store app the
	 * page opens in the browser.
	 */
	public static void visitStoreForApp(String packageName, Context context, String utmSource, String utmCampaign) {
		final String query = "?id=" + packageName + "&referrer="
				+ Uri.encode("utm_source=" + utmSource + "&utm_campaign=" + utmCampaign);
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + query))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
