/*
 * Asks the user whether to add a home-screen shortcut for a saved home or work place, and logs the
 * answer. The constructor builds the dialog at once. Its negative, positive and cancel handlers
 * record "later", "add" or "cancel" through track, and the positive handler first calls the static
 * createShortcut. show then builds and displays the dialog. createShortcut turns the position into
 * a URI string and picks an icon by memo type, then shows a long toast. The source and method
 * strings are stored only so each tracked event can carry them.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.widget.helpers.NaviHelper;

import java.util.Map;

public class ShortcutDialog {

	private final Context mContext;
	private CustomDialogFragment.Builder mBuilder;
	private String mSource;
	private String mMethod;


	/**
	 * address replaces the "%name%" placeholder in the message body. type and position are
	 * captured by the button listeners and are only used when a button is pressed.
	 */
	public ShortcutDialog(final Context context, final String address, final MemoItem.EMemoType type, final LongPosition position, String source, String method) {
		mContext = context;
		mSource = source;
		mMethod = method;
		mBuilder = new CustomDialogFragment.Builder(context);
		mBuilder
				.title(R.string.anui_favorites_shortcut_dialog_title)
				.body(ResourceManager.getCoreString(context, R.string.anui_favorites_shortcut_dialog_message).replace("%name%", address))
				.negativeButton(R.string.anui_favorites_shortcut_dialog_negative_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						track("later", type);
					}
				})
				.positiveButton(R.string.anui_favorites_shortcut_dialog_positive_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The shortcut is created before the "add" event is tracked, so an
						// exception thrown while creating it stops the event from being logged.
						createShortcut(context, address, type, position);
						track("add", type);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						track("cancel", type);
					}
				});

	}

	/**
	 * Each call builds a new dialog from the same builder and shows it under the tag
	 * "shortcut_dialog".
	 */
	public void show() {
		mBuilder
				.build()
				.showAllowingStateLoss("shortcut_dialog");
	}

	public static void createShortcut(Context context, String address, MemoItem.EMemoType type, LongPosition position) {
		// Y is passed first and X second, each narrowed from double to float, so the URI receives
		// them in that order at float precision.
		BrilabexHelper.createShortcut(address, NaviHelper.createStringUriFromPosition((float) position.getDoubleY(), (float) position.getDoubleX()), getIconByType(type));
		SToast.makeText(context, R.string.anui_favorites_shortcut_added_toast, Toast.LENGTH_LONG).show();
	}

	/**
	 * The event name is fixed. mSource and mMethod are read when the provider fills the
	 * attributes, not when track is called.
	 */
	private void track(final String action, final MemoItem.EMemoType type) {
		InfinarioAnalyticsLogger.getInstance(mContext).track("Add home/work", new InfinarioAnalyticsLogger.AttributeProvider() {
			@Override
			public void fillAttributes(Map<String, Object> attributes) {
				// Only memoHome and memoWork put a "type" attribute, so events for any other memo
				// type are sent without it.
				switch (type) {
					case memoHome: attributes.put("type", "home"); break;
					case memoWork: attributes.put("type", "work"); break;
				}
				attributes.put("action", action);
				attributes.put("source", mSource);
				attributes.put("selection method", mMethod);
			}
		});
	}

	/**
	 * Home and work get their own drawables, and every other memo type falls back to the round
	 * launcher icon.
	 */
	private static @DrawableRes int getIconByType(MemoItem.EMemoType memoType) {
		final int iconRes;
		switch (memoType) {
			case memoHome: iconRes = R.drawable.home_shortcut; break;
			case memoWork: iconRes = R.drawable.work_shortcut; break;
			default: iconRes = R.mipmap.ic_launcher_round; break;
		}

		return iconRes;
	}

}
