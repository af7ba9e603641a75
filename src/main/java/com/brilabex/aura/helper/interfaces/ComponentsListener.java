package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.store.data.OfflineMapEntry;

/**
 * Events of the map and component store: downloads, installs and uninstalls, besides the events
 * every store screen gets.
 */
public interface ComponentsListener extends StoreBaseListener {
	/**
	 * progress is in percent; total and downloaded are in bytes.
	 */
	public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded);

	/**
	 * The download has finished and the component waits for its turn to be installed.
	 */
	public void onInstallWaiting(String id);

	public void onInstallFinished(String id);

	public void onUninstallFinished(String id);

	public void onMapAdded(OfflineMapEntry mapAdded);
}
