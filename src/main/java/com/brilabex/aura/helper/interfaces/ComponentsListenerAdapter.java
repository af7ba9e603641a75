package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;

/**
 * A ComponentsListener whose callbacks do nothing, so a caller overrides only the ones it needs;
 * register() and unregister() add it to and remove it from the component events.
 */
public class ComponentsListenerAdapter implements ComponentsListener {

	public void register() {
		ComponentEventsReceiver.registerEventsListener(this);
	}

	public void unregister() {
		ComponentEventsReceiver.unregisterEventsListener(this);
	}

	@Override
	public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
	}

	@Override
	public void onInstallWaiting(String id) {
	}

	@Override
	public void onInstallFinished(String id) {
	}

	@Override
	public void onUninstallFinished(String id) {
	}

	@Override
	public void onMapAdded(OfflineMapEntry mapAdded) {
	}

	@Override
	public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired) {
	}

	@Override
	public void onStoreMessage(String message) {
	}

	@Override
	public void onConnectionChanged(Boolean connected) {
	}
}
