package com.brilabex.aura.utils;

import android.content.Context;

import com.brilabex.aura.helper.CrashlyticsHelper;

import io.realm.Realm;

/**
 * Opens the app's Realm, where synced travel trips and search tracking data are kept.
 */
public class RealmUtils {

	private static final String TAG = "RealmUtils";

	/**
	 * The default Realm, or null when it can't be opened; the caller closes it.
	 */
	public static Realm getRealm(Context context) {
		try {
			return Realm.getDefaultInstance();
		} catch (RuntimeException e) {
			CrashlyticsHelper.logException(TAG, "can't open realm", e);
			return null;
		}
	}
}
