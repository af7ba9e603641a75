package com.brilabex.aura.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class GuiUtils {

	/**
	 * Asks whether to leave the app; yes finishes the activity.
	 */
	public static void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_dialog_message)
				.setPositiveButton(R.string.anui_button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(R.string.anui_button_cancel, null)
				.show();
	}
}
