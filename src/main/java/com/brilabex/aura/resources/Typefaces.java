package com.brilabex.aura.resources;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from its assets once and keeps them: a font is named by a string resource
 * that holds its asset path, e.g. "fonts/OpenSans-Regular.ttf".
 */
public final class Typefaces {

	private static final Map<String, Typeface> sCache = new HashMap<>();

	private Typefaces() {
	}

	public static Typeface getFont(Context context, @StringRes int fontPathRes) {
		final String assetPath = context.getString(fontPathRes);
		synchronized (sCache) {
			Typeface typeface = sCache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				sCache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
