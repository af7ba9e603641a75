/*
 * Tracks one batch of component downloads, shows their combined progress in a single notification
 * with id 1, and sends "started" and "finished" analytics events. Callers pass items to add, which
 * stores them by id, adds the batch size and analytics fields, and posts the notification.
 * Progress callbacks average the percentages of all tracked items and repost it. Install callbacks
 * copy finished items into a second map; when both maps hold the same number of entries, the batch
 * is reported finished, the notification shows a completion message and both maps are cleared.
 */
package com.brilabex.aura.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.AppStateInfinarioProvider;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.ComponentsListener;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.tracker.TrackerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadProgressManager implements ComponentsListener {

	private final Context                                  mContext;
	/**
	 * Every item of the current batch, keyed by id, including ones already installed; entries
	 * leave only when the batch finishes or the item is uninstalled.
	 */
	private final ArrayMap<String, ComponentEntry>         mInstallingSimpleArrayMap;
	/**
	 * Ids of installed items mapped to their titles; only ids present in the installing map are
	 * added, so equal sizes mean the whole batch is installed.
	 */
	private final ArrayMap<String, String>                 mInstalledMaps;
	private       NotificationManager                      mNotificationManager;
	/**
	 * Sum of the sizes passed to add for the current batch, minus sizes of uninstalled items;
	 * reset to 0 when a new batch starts or a batch finishes.
	 */
	private       long                                     mDownloadSize;
	private       String                                   mTitleWithMap;
	private       String                                   mTitleWithCount;
	private       String                                   mProgressMsg;
	private       String                                   mDownloadCompletedMsg;
	private       String                                   mDownloadProgressMsg;
	private       String                                   mDownloadingMsg;
	private       NotificationCompat.BigTextStyle          mBigTextStyle;
	private       NotificationCompat.Builder               mBuilder;
	private       boolean                                  mShowProgressInfo;
	private 	  String                                   mInfinarioEvent;
	private       String                                   mInfinarioSource;
	private       String                                   mInfinarioCountry;
	private       String                                   mInfinarioType;
	/**
	 * Zero means no start has been recorded for the current batch.
	 */
	private 	  long                                     mStartMapDownloadTime;

	public DownloadProgressManager(Context context) {
		mInstallingSimpleArrayMap = new ArrayMap<>();
		mInstalledMaps = new ArrayMap<>();
		mStartMapDownloadTime = 0;
		mDownloadSize = 0;
		mContext = context;

		// The strings, notification manager and builder are only prepared when a launch intent
		// exists; clearNotification checks the manager for null for this reason.
		final PendingIntent launchIntent = GuiUtils.getPackageLaunchPendingIntent(mContext);
		if (launchIntent != null) {
			mProgressMsg = ResourceManager.getCoreString(context, R.string.anui_settings_info_progress_notification_msg_progress);
			mTitleWithMap = ResourceManager.getCoreString(context, R.string.anui_settings_info_progress_notification_title_map);
			mTitleWithCount = ResourceManager.getCoreString(context, R.string.anui_settings_info_progress_notification_title_count);
			mDownloadCompletedMsg = ResourceManager.getCoreString(context, R.string.anui_settings_info_progress_notification_complete_msg);
			mDownloadProgressMsg = ResourceManager.getCoreString(context, R.string.anui_settings_info_progress_notification_msg);
			mDownloadingMsg = ResourceManager.getCoreString(context, R.string.anui_frw_downloading);
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			mBuilder = new NotificationCompat.Builder(context);
			mBigTextStyle = new NotificationCompat.BigTextStyle();

			// getProgressMsgText formats mProgressMsg, so that string has to be loaded before this
			// call.
			final String contentText = getProgressMsgText(0);
			mBuilder.setContentTitle(mDownloadProgressMsg)
					.setStyle(mBigTextStyle.bigText(contentText))
					.setContentText(contentText)
					.setColor(UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material))
					.setContentIntent(launchIntent)
					.setAutoCancel(false)
					.setSmallIcon(R.drawable.notification_icon);
		}
	}

	/**
	 * Items of the batch that are not yet in the installed map.
	 */
	public List<ComponentEntry> getInstallingItems() {
		List<ComponentEntry> stillInstallingList = new ArrayList<>();

		for (String mapKey: mInstallingSimpleArrayMap.keySet()) {
			if (!mInstalledMaps.containsKey(mapKey)) {
				stillInstallingList.add(mInstallingSimpleArrayMap.get(mapKey));
			}
		}

		return stillInstallingList;
	}

	@Override
	public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
		ComponentEntry installingMapEntry = mInstallingSimpleArrayMap.get(id);

		// Unknown ids and updates that repeat the stored percentage are ignored, so the
		// notification is reposted only when some value changes.
		if (null != installingMapEntry && !progress.equals(installingMapEntry.getProgress())) {
			installingMapEntry.setProgress(progress);

			double actualProgressSize = 0;
			for (int i = 0; i < mInstallingSimpleArrayMap.size(); i++) {
				actualProgressSize += mInstallingSimpleArrayMap.valueAt(i).getProgress();
			}
			// The sum is a double, so the division keeps fractions: items at 100, 50 and 0 give
			// 150 / 300 * 100 = 50.
			int totalProgress = (int) Math.round(actualProgressSize / ( mInstallingSimpleArrayMap.size() * 100) * 100);
			mBuilder.setProgress(100, totalProgress, false);

			if (mShowProgressInfo) {
				if (mInstallingSimpleArrayMap.size() == 1) {
					mBuilder.setContentTitle(String.format(mTitleWithMap, mInstallingSimpleArrayMap.valueAt(0).getTitle()));
				} else {
					// The position shown is the installed count plus one; with 2 of 5 items
					// installed the title gets 3, 5 and this item's title.
					mBuilder.setContentTitle(String.format(mTitleWithCount, mInstalledMaps.size() + 1, mInstallingSimpleArrayMap.size(), installingMapEntry.getTitle()));
				}
			} else {
				mBuilder.setContentTitle(mDownloadingMsg);
			}
			String contentText = getProgressMsgText(totalProgress);
			mBuilder.setContentText(contentText);
			mBuilder.setStyle(mBigTextStyle.bigText(contentText));

			mNotificationManager.notify(1, mBuilder.build());
		}
	}

	@Override
	public void onUninstallFinished(String id) {
		if (mInstallingSimpleArrayMap.containsKey(id)) {
			ComponentEntry uninstalledComponentEntry = mInstallingSimpleArrayMap.remove(id);
			mDownloadSize -= uninstalledComponentEntry.getSize();

			// An already installed item is also dropped from the installed map so the two sizes
			// stay comparable; otherwise, if every remaining item is installed, the notification
			// is cancelled without sending a finished event. Two empty maps also match here.
			if (mInstalledMaps.containsKey(id)) {
				mInstalledMaps.remove(id);
			} else if (mInstalledMaps.size() == mInstallingSimpleArrayMap.size()) {
				mNotificationManager.cancel(1);
			}
		}
	}

	@Override
	public void onListLoaded(ArrayList<StoreEntry> listEntries, Boolean update) {}

	@Override
	public void onMapAdded(OfflineMapEntry mapEntry) {}

	@Override
	public void onStoreMessage(String message) {}

	@Override
	public void onConnectionChanged(Boolean isConnected) {}

	@Override
	public void onInstallWaiting(String id) {}

	@Override
	public void onInstallFinished(String id) {
		// Ids outside the current batch are ignored; for batch items the region is recorded in
		// preferences before the item is marked installed.
		if (mInstallingSimpleArrayMap.containsKey(id)) {
			ComponentEntry installedComponentEntry = mInstallingSimpleArrayMap.get(id);
			TrackerUtils.addInstalledMapToPrefs(mContext, installedComponentEntry.getRegion());

			mInstalledMaps.put(id, installedComponentEntry.getTitle());
			if (mInstalledMaps.size() == mInstallingSimpleArrayMap.size()) {
				downloadFinished();
			}
		}
	}

	public void clearNotification() {
		if (null != mNotificationManager) {
			mNotificationManager.cancel(1);
		}
	}

	public void add(final List<ComponentEntry> installingList, boolean showProgressInfo, String infinarioEvent, String infinarioSource, String infinarioCountry, String infinarioType, long downloadSize) {
		// The first add of a new batch resets the builder, undoing the auto-cancel and completion
		// text left by downloadFinished.
		if (0 == mInstallingSimpleArrayMap.size()) {
			final String contentText = getProgressMsgText(0);
			mBuilder.setAutoCancel(false)
					.setProgress(100, 0, false)
					.setContentTitle(mDownloadProgressMsg)
					.setContentText(contentText)
					.setStyle(mBigTextStyle.bigText(contentText));
		}
		addInstallItems(installingList, infinarioEvent, infinarioSource, infinarioCountry, infinarioType, downloadSize);
		// The flag from the latest call applies to the whole batch.
		mShowProgressInfo = showProgressInfo;
		mNotificationManager.notify(1, mBuilder.build());
	}

	private void downloadFinished() {
		final Set<String> entryIDs = new HashSet<>();
		for (ComponentEntry componentEntry : mInstallingSimpleArrayMap.values()) {
			entryIDs.add(componentEntry.getId());
		}
		// The size is copied here because the field is reset to 0 below.
		final long finishedDownloadSize = mDownloadSize;
		final long startMapDownloadTime = mStartMapDownloadTime;
		if (!entryIDs.isEmpty()) {
			InfinarioAnalyticsLogger.getInstance(mContext).track(mInfinarioEvent, new AppStateInfinarioProvider(mContext) {
				@Override
				public void fillAttributes(Map<String, Object> attributes) {
					super.fillAttributes(attributes);
					fillInfinarioAttributes(attributes, "finished", entryIDs, finishedDownloadSize, startMapDownloadTime);
				}
			});
		}

		// Resetting the start time lets the next batch's first add record a new start. The
		// duration attribute uses the start time captured above, before this reset.
		mStartMapDownloadTime = 0;
		mDownloadSize = 0;

		// Titles of all installed items, joined with ", ".
		String finishedMapsTitlesMsg = getFinishedMapsTitles();
		mBuilder.setContentTitle(mDownloadCompletedMsg)
				.setContentText(finishedMapsTitlesMsg)
				.setStyle(mBigTextStyle.bigText(finishedMapsTitlesMsg))
				.setProgress(0, 0, false)
				.setAutoCancel(true);
		mNotificationManager.notify(1, mBuilder.build());

		// Clearing both maps makes the next add treat its items as a new batch.
		mInstallingSimpleArrayMap.clear();
		mInstalledMaps.clear();
	}

	private String getFinishedMapsTitles() {
		String[] maps = new String[mInstalledMaps.size()];
		for (int i = 0; i < mInstalledMaps.size(); i++) {
			maps[i] = mInstalledMaps.valueAt(i);
		}

		return TextUtils.join(", ", maps);
	}

	private String getProgressMsgText(int progress) {
		return String.format(mProgressMsg, progress);
	}

	private void addInstallItems(List<ComponentEntry> installingList, String infinarioEvent, String infinarioSource, String infinarioCountry, String infinarioType, long downloadSize) {
		// An empty map means a new batch, so the size total starts over.
		if (mInstallingSimpleArrayMap.isEmpty()) {
			mDownloadSize = 0;
		}

		// Each add overwrites these fields, so the finished event uses the values from the last
		// call.
		mInfinarioEvent = infinarioEvent;
		mInfinarioSource = infinarioSource;
		mInfinarioCountry = infinarioCountry;
		mInfinarioType = infinarioType;
		mDownloadSize += downloadSize;

		final Set<String> entryIDs = new HashSet<>();
		for (ComponentEntry installingComponentEntry : installingList) {
			// A repeated id replaces the earlier entry, but its size is still added to the total.
			mInstallingSimpleArrayMap.put(installingComponentEntry.getId(), installingComponentEntry);
			entryIDs.add(installingComponentEntry.getId());
		}

		if (!entryIDs.isEmpty()) {
			// Set only on the first add of a batch, so the finished duration covers the whole
			// batch.
			if (mStartMapDownloadTime == 0) {
				mStartMapDownloadTime = System.currentTimeMillis();
			}
			InfinarioAnalyticsLogger.getInstance(mContext).track(infinarioEvent, new AppStateInfinarioProvider(mContext) {
				@Override
				public void fillAttributes(Map<String, Object> attributes) {
					super.fillAttributes(attributes);
					// The started event reports only this call's ids and size, not batch totals.
					fillInfinarioAttributes(attributes, "started", entryIDs, downloadSize, mStartMapDownloadTime);
				}
			});
		}
	}

	private void fillInfinarioAttributes(Map<String, Object> attributes, String status, Set<String> entryIDs, long downloadSize, long startMapDownloadTime) {
		if (!TextUtils.isEmpty(mInfinarioSource)) {
			attributes.put("source", mInfinarioSource);
		}
		if (!TextUtils.isEmpty(mInfinarioCountry)) {
			attributes.put("country", mInfinarioCountry);
		}
		if (!TextUtils.isEmpty(mInfinarioType)) {
			attributes.put("type", mInfinarioType);
		}

		attributes.put("status", status);
		if ("finished".equals(status)) {
			// Integer division truncates: a start at 10,000 ms and a current time of 75,500 ms
			// give 65.
			attributes.put("duration (s)", (System.currentTimeMillis() - startMapDownloadTime) / 1000);
		}
		attributes.put("total download size (mb)", TrackerUtils.bytesToMegabytes(downloadSize));
		// Ids are sent as a String array.
		attributes.put("country ids", entryIDs.toArray(new String[entryIDs.size()]));
	}
}
