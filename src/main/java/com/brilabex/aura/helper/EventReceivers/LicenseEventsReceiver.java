package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.helper.interfaces.LicenseListener;

/**
 * Licence events sent by the native core. Listeners register here; the core reports each event
 * through the static method named after its callback, and the listeners hear of it on the UI
 * thread.
 */
public class LicenseEventsReceiver {

	private static final ListenerList<LicenseListener> sLicenseListeners = new ListenerList<>();

	public static void registerLicenseListener(LicenseListener listener) {
		sLicenseListeners.register(listener);
	}

	public static void unregisterLicenseListener(LicenseListener listener) {
		sLicenseListeners.unregister(listener);
	}

	public static void onLicenseUpdated() {
		sLicenseListeners.dispatch(listener -> listener.onLicenseUpdated());
	}
}
