/*
 * Builds an error toast: inflates the toast_error layout, puts the core string found through
 * ResourceManager into its text view, and wraps that view in a Toast with the given duration.
 */
package com.brilabex.aura.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

/**
 * A toast that reports a failure: the text on the error background.
 */
public class SToastError {

	public static Toast makeText(Context context, @StringRes int textRes, int duration) {
		final View view = LayoutInflater.from(context).inflate(R.layout.toast_error, null);
		((TextView) view.findViewById(R.id.toastErrorText)).setText(ResourceManager.getCoreString(context, textRes));

		final Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		// The toast is returned without being shown, so the caller still has to call show().
		return toast;
	}
}
