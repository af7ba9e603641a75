/*
 * Keeps two separate listener lists, one for store and download events and one for changes in
 * whether maps are available, and forwards each core event to the list it belongs to. Every event
 * method passes its arguments to the listeners unchanged, through ListenerList.dispatch.
 */
package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.helper.interfaces.ComponentsListener;
import com.brilabex.aura.helper.interfaces.MapsAvailabilityListener;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;

import java.util.ArrayList;

/**
 * Events of the map and component store, sent by the native core. Listeners register here; the
 * core reports each event through the static method named after its callback, and the listeners
 * hear of it on the UI thread.
 */
public class ComponentEventsReceiver {

	/**
	 * Listeners of every store event below except maps availability; registering a
	 * ComponentsListener here does not bring availability changes.
	 */
	private static final ListenerList<ComponentsListener> sEventsListeners = new ListenerList<>();
	/**
	 * Only onMapsAvailabilityChanged dispatches to this list.
	 */
	private static final ListenerList<MapsAvailabilityListener> sMapsAvailabilityListeners = new ListenerList<>();

	public static void registerEventsListener(ComponentsListener listener) {
		sEventsListeners.register(listener);
	}

	public static void unregisterEventsListener(ComponentsListener listener) {
		sEventsListeners.unregister(listener);
	}

	/**
	 * The progress, the total and the downloaded amount come straight from the core; nothing here
	 * checks that they agree.
	 */
	public static void onDownloadProgressUpdated(String id, short progress, long total, long downloaded) {
		sEventsListeners.dispatch(listener -> listener.onDownloadProgressUpdated(id, progress, total, downloaded));
	}

	/**
	 * This class keeps no state per id, so it neither orders nor drops these events.
	 */
	public static void onInstallWaiting(String id) {
		sEventsListeners.dispatch(listener -> listener.onInstallWaiting(id));
	}

	public static void onInstallFinished(String id) {
		sEventsListeners.dispatch(listener -> listener.onInstallFinished(id));
	}

	public static void onUninstallFinished(String id) {
		sEventsListeners.dispatch(listener -> listener.onUninstallFinished(id));
	}

	public static void onMapAdded(OfflineMapEntry mapAdded) {
		sEventsListeners.dispatch(listener -> listener.onMapAdded(mapAdded));
	}

	/**
	 * The same list object is handed to every listener, so a listener that changes it changes what
	 * later listeners get.
	 */
	public static void onListLoaded(ArrayList<StoreEntry> entries, boolean isUpdateRequired) {
		sEventsListeners.dispatch(listener -> listener.onListLoaded(entries, isUpdateRequired));
	}

	public static void onStoreMessage(String message) {
		sEventsListeners.dispatch(listener -> listener.onStoreMessage(message));
	}

	public static void onConnectionChanged(boolean connected) {
		sEventsListeners.dispatch(listener -> listener.onConnectionChanged(connected));
	}

	public static void registerMapsAvailabilityListener(MapsAvailabilityListener listener) {
		sMapsAvailabilityListeners.register(listener);
	}

	public static void unregisterMapsAvailabilityListener(MapsAvailabilityListener listener) {
		sMapsAvailabilityListeners.unregister(listener);
	}

	/**
	 * A listener registered only through registerEventsListener never hears of this.
	 */
	public static void onMapsAvailabilityChanged(boolean mapsAvailable) {
		sMapsAvailabilityListeners.dispatch(listener -> listener.onMapsAvailabilityChanged(mapsAvailable));
	}
}
