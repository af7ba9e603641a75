/*
 * Starts installing the components picked in the first-run flow, tracks each component's download
 * percentage, and reports one combined percentage and one completion event to registered
 * listeners. startFrwDownload resets all state, expands groups into their sub-components,
 * subscribes to component events and then asks the native manager to install each component.
 * Progress and install-finished events then arrive through the ComponentsListener callbacks. Those
 * callbacks, isDownloadFinished and getDownloadProgress all share the progress map and the
 * installed counter, so startFrwDownload must run before any of them. On completion, listeners are
 * notified once, and then the helper unsubscribes and drops them.
 */
package com.brilabex.aura.frw;

import android.support.v4.util.SimpleArrayMap;

import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.interfaces.ComponentsListener;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FrwDownloadHelper implements ComponentsListener {

	/**
	 * The set is synchronized for add and remove, but iterating it still needs an explicit lock on
	 * the set, which is why the loops below use synchronized (mListeners).
	 */
	final private Set<FrwDownloadListener> mListeners = Collections
			.synchronizedSet(new HashSet<FrwDownloadListener>());

	private String[] mInstallIds = null;
	private long mTotalSize = -1;
	/**
	 * Maps each component id to its last reported percentage. Its size is the number of
	 * install-finished events the completion check waits for.
	 */
	private SimpleArrayMap<String, Short> mInstallMapProgress = null;
	private int mInstalled = 0;

	private final NaviNativeActivity mActivity;

	public FrwDownloadHelper(NaviNativeActivity activity) {
		mActivity = activity;
	}

	long getTotalSize() {
		return mTotalSize;
	}

	String[] getInstallIds() {
		return mInstallIds;
	}

	public void startFrwDownload(ArrayList<StoreEntry> installItems, long totalSize, String infinarioCountry, String infinarioType) {
		mTotalSize = totalSize;
		mInstallIds = null;
		mInstallMapProgress = new SimpleArrayMap<>();
		mInstalled = 0;

		ArrayList<ComponentEntry> entriesToInstall = new ArrayList<>();
		//collect ids and associate them with progress for selected components
		mInstallIds = new String[installItems.size()];
		for (int i = 0; i < installItems.size(); i++) {
			StoreEntry installItem = installItems.get(i);
			String id = installItem.getId();
			mInstallIds[i] = id;

			// Only components are installed. A group adds its own id to mInstallIds but adds its
			// sub-components to the install list and the progress map. Any other entry type is
			// recorded in mInstallIds only.
			if (installItem instanceof ComponentEntry) {
				entriesToInstall.add((ComponentEntry) installItem);
				mInstallMapProgress.put(id, (short) 0);
			} else if (installItem instanceof ComponentGroupEntry) {
				for (ComponentEntry component : ((ComponentGroupEntry) installItem).getSubComponents()) {
					entriesToInstall.add(component);
					mInstallMapProgress.put(component.getId(), (short) 0);
				}
			}
		}

		// Subscribing before the install calls means no early progress or finish event is missed.
		registerToCore();

		// A component the core refuses (e.g. one already installed) sends no events, so it is not
		// waited for.
		for (ComponentEntry entry : entriesToInstall) {
			if (!ComponentManager.nativeInstall(entry.getId(), entry.getIndex(), entry.getParentIndex())) {
				mInstallMapProgress.remove(entry.getId());
			}
		}

		if (mActivity != null) {
			mActivity.registerDownloadProgressNotification(entriesToInstall, false, "FRW Map download", "",
					infinarioCountry, infinarioType, totalSize);
		}
	}

	void registerFrwDownloadListener(FrwDownloadListener listener) {
		mListeners.add(listener);
	}

	void unregisterFrwDownloadListener(FrwDownloadListener listener) {
		mListeners.remove(listener);
	}

	public void destroy() {
		unregisterFromCore();
		mListeners.clear();
	}

	private void registerToCore() {
		ComponentEventsReceiver.registerEventsListener(this);
	}

	private void unregisterFromCore() {
		ComponentEventsReceiver.unregisterEventsListener(this);
	}

	@Override
	public void onInstallFinished(String strId) {
		mInstalled++;
		// Every install-finished event raises the count. Once the count reaches the number of
		// tracked components, listeners are told, and the helper tears itself down while still
		// holding the lock.
		if (isDownloadFinished()) {

			synchronized (mListeners) {
				for (FrwDownloadListener l : mListeners) {
					l.onFrwDownloadFinish();
				}
				destroy();
			}
		}
	}

	@Override
	public void onUninstallFinished(String strId) {
		CrashlyticsHelper.logException("FrwFragment", "Uninstall in frw?", new IllegalStateException("Uninstall in frw"));
	}

	@Override
	public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
		// put returns the previous value, so listeners hear only when this id's percentage
		// actually changed. An id not already in the map is added here and enlarges the divisor
		// below.
		if (!progress.equals(mInstallMapProgress.put(id, progress))) {
			int totalProgress;
			double actualProgressSize = 0;
			for (int i = 0; i < mInstallMapProgress.size(); i++) {
				actualProgressSize += mInstallMapProgress.valueAt(i);
			}
			// Averages the per-component percentages. For values 100, 50 and 0, the sum is 150,
			// and 150 / (3 * 100) * 100 gives 50.
			totalProgress = (int) Math.round((actualProgressSize / (mInstallMapProgress.size() * 100)) * 100);

			synchronized (mListeners) {
				for (FrwDownloadListener l : mListeners) {
					l.onFrwDownloadProgressUpdate(totalProgress);
				}
			}
		}
	}

	@Override
	public void onInstallWaiting(String id) {
	}

	@Override
	public void onMapAdded(OfflineMapEntry mapAdded) {

	}

	@Override
	public void onListLoaded(ArrayList<StoreEntry> data, Boolean updateRequired) {

	}

	@Override
	public void onStoreMessage(String message) {

	}

	@Override
	public void onConnectionChanged(Boolean state) {

	}


	boolean isDownloadFinished() {
		// With no tracked components this is already true, since 0 >= 0.
		return mInstalled >= mInstallMapProgress.size();
	}

	int getDownloadProgress() {
		int totalProgress;
		double actualProgressSize = 0;
		for (int i = 0; i < mInstallMapProgress.size(); i++) {
			actualProgressSize += mInstallMapProgress.valueAt(i);
		}
		// Same averaging as the progress callback. With an empty map, 0/0 is NaN, and Math.round
		// turns NaN into 0.
		totalProgress = (int) Math.round((actualProgressSize / (mInstallMapProgress.size() * 100)) * 100);

		return totalProgress;
	}

	interface FrwDownloadListener {
		void onFrwDownloadProgressUpdate(int progress);
		void onFrwDownloadFinish();
	}
}
