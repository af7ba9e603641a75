package com.brilabex.aura;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's own stored settings that are not preference screens.
 */
public class BrilabexPreferences {

	private static final String KEY_DATA_DIR_PATH = "pref_data_dir_path";

	/**
	 * The folder the maps and data were moved to, else the app's files folder where the app
	 * first put them.
	 */
	public static String getDataDirPath(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_DATA_DIR_PATH,
				context.getFilesDir().getAbsolutePath());
	}

	public static void setDataDirPath(Context context, String path) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_DATA_DIR_PATH, path).apply();
	}
}
