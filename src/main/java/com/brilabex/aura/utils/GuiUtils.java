package com.brilabex.aura.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.resources.ResourceManager;

public class GuiUtils {

	/** The one channel the app's notifications go through. */
	private static final String NOTIFICATION_CHANNEL_ID = "brilabex_general";
	/** Id of the turn-by-turn notification while navigating. */
	public static final int ROUTE_NOTIFICATION_ID = 4277;
	private static final int STANDARD_NOTIFICATION_ID = 4278;
	private static final int PROMO_NOTIFICATION_ID = 4279;

	private static final int NAVIGATION_BAR_HIDDEN_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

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

	/**
	 * Lets the user open the activity's navigation drawer again (screens such as the first-run
	 * wizard lock it).
	 */
	public static void unlockDrawer(Activity activity) {
		final DrawerLayout drawer = findDrawer(activity.getWindow().getDecorView());
		if (drawer != null) {
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	private static DrawerLayout findDrawer(View view) {
		if (view instanceof DrawerLayout) {
			return (DrawerLayout) view;
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				final DrawerLayout drawer = findDrawer(group.getChildAt(i));
				if (drawer != null) {
					return drawer;
				}
			}
		}
		return null;
	}

	/**
	 * Hides the system navigation bar; a swipe from the edge shows it for a moment.
	 */
	public static void hideNavigationBar(Activity activity) {
		final View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | NAVIGATION_BAR_HIDDEN_FLAGS);
	}

	public static void showNavigationBar(Activity activity) {
		final View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~NAVIGATION_BAR_HIDDEN_FLAGS);
	}

	/**
	 * A toast with an icon beside the (core) text.
	 */
	public static void showInfoToast(Activity activity, @DrawableRes int iconRes, @StringRes int textRes) {
		final View view = LayoutInflater.from(activity).inflate(R.layout.toast_info, null);
		((ImageView) view.findViewById(R.id.toastInfoIcon)).setImageResource(iconRes);
		((TextView) view.findViewById(R.id.toastInfoText)).setText(ResourceManager.getCoreString(activity, textRes));

		final Toast toast = new Toast(activity);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Tells the user what is about to happen and offers to undo it: the action runs when the
	 * snackbar goes away, unless undo was tapped.
	 */
	public static void showUndoSnackBar(Activity activity, View view, @StringRes int messageRes, final Runnable onHidden) {
		Snackbar.make(view, ResourceManager.getCoreString(activity, messageRes), Snackbar.LENGTH_LONG)
				.setAction(ResourceManager.getCoreString(activity, R.string.anui_button_undo), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Undo: the snackbar is dismissed with DISMISS_EVENT_ACTION and nothing runs.
					}
				})
				.addCallback(new Snackbar.Callback() {
					@Override
					public void onDismissed(Snackbar snackbar, int event) {
						if (event != DISMISS_EVENT_ACTION) {
							onHidden.run();
						}
					}
				})
				.show();
	}

	/**
	 * Brings the app to the front as the launcher icon does: a running app is shown as it was.
	 */
	public static Intent getBaseIntent(Context context) {
		return new Intent(context, NaviNativeActivity.class)
				.setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	}

	/**
	 * Opens the app's launcher screen; null when the package has none.
	 */
	public static PendingIntent getPackageLaunchPendingIntent(Context context) {
		final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent == null) {
			return null;
		}
		return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * The ongoing turn-by-turn notification; a later call replaces it.
	 *
	 * @param icon the next manoeuvre's drawable, 0 for none
	 */
	public static void showRouteNotification(Context context, @DrawableRes int icon, RemoteViews bigView, RemoteViews smallView) {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(context))
				.setSmallIcon(icon == 0 ? R.drawable.notification_icon : icon)
				.setCustomContentView(smallView)
				.setCustomBigContentView(bigView)
				.setContentIntent(PendingIntent.getActivity(context, ROUTE_NOTIFICATION_ID, getBaseIntent(context),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setOngoing(true)
				.setOnlyAlertOnce(true);
		getNotificationManager(context).notify(ROUTE_NOTIFICATION_ID, builder.build());
	}

	public static void cancelNotification(Context context, int notificationId) {
		getNotificationManager(context).cancel(notificationId);
	}

	/**
	 * A message notification that opens the app with the given intent action and campaign id.
	 */
	public static void showStandardNotification(Context context, String title, String message, String intentAction, String campaignId) {
		final Intent intent = getBaseIntent(context)
				.setAction(intentAction)
				.putExtra("campaign_id", campaignId);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(context))
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(title)
				.setContentText(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentIntent(PendingIntent.getActivity(context, STANDARD_NOTIFICATION_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true);
		getNotificationManager(context).notify(STANDARD_NOTIFICATION_ID, builder.build());
	}

	/**
	 * A campaign notification. A tap opens actionUrl (made whole with actionProtocol when it has
	 * no scheme), or the app when there is none; with a button text, a button opens buttonUrl the
	 * same way.
	 *
	 * @param picture shown large under the text, may be null
	 */
	public static void showPromoNotification(Context context, String title, String message, Bitmap picture,
											 String actionProtocol, String actionUrl, String campaignId,
											 String buttonText, String buttonUrl) {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(context))
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(PendingIntent.getActivity(context, PROMO_NOTIFICATION_ID,
						getPromoIntent(context, actionProtocol, actionUrl, campaignId),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true);
		if (picture != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
		} else {
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
		}
		if (buttonText != null) {
			builder.addAction(0, buttonText, PendingIntent.getActivity(context, PROMO_NOTIFICATION_ID + 1,
					getPromoIntent(context, actionProtocol, buttonUrl, campaignId),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		getNotificationManager(context).notify(PROMO_NOTIFICATION_ID, builder.build());
	}

	private static Intent getPromoIntent(Context context, String protocol, String url, String campaignId) {
		final Intent intent;
		if (url == null) {
			intent = getBaseIntent(context);
		} else {
			final Uri uri = Uri.parse(url).getScheme() != null || protocol == null ? Uri.parse(url) : Uri.parse(protocol + "://" + url);
			intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (campaignId != null) {
			intent.putExtra("campaign_id", campaignId);
		}
		return intent;
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Creates the channel the first time it is needed (Android 8 and later).
	 */
	private static String getChannelId(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final NotificationManager manager = getNotificationManager(context);
			if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
				manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
						context.getString(R.string.notification_channel_general), NotificationManager.IMPORTANCE_DEFAULT));
			}
		}
		return NOTIFICATION_CHANNEL_ID;
	}
}
