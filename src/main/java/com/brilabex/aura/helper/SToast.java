package com.brilabex.aura.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.brilabex.aura.resources.ResourceManager;

/**
 * Toasts with the app's texts: a resource id is looked up through ResourceManager, so core texts
 * (anui_*) show in the user's language.
 */
public class SToast {

	public static Toast makeText(Context context, @StringRes int textRes, int duration) {
		return makeText(context, ResourceManager.getCoreString(context, textRes), duration);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
