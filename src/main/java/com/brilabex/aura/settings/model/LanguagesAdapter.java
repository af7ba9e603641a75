package com.brilabex.aura.settings.model;

import android.content.Context;
import android.support.annotation.DrawableRes;

import java.util.Locale;

/**
 * Rows of languages and countries, each with its flag.
 */
public class LanguagesAdapter {

	/**
	 * The app's flag drawable "flg_" + the lower-case ISO code, or 0 when the app has no flag for
	 * the code.
	 */
	public static @DrawableRes int isoCountryCodeToFlagDrawable(Context context, String iso) {
		if (iso == null || iso.isEmpty()) {
			return 0;
		}
		return context.getResources().getIdentifier("flg_" + iso.toLowerCase(Locale.US), "drawable", context.getPackageName());
	}
}
