package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.helper.interfaces.AutoCloseListener;

/**
 * Events of the screen windows, sent by the native core: the auto-close countdown. Listeners
 * register here; the core reports each event through the static method named after its callback,
 * and the listeners hear of it on the UI thread.
 */
public class WndEventsReceiver {

	private static final ListenerList<AutoCloseListener> sAutoCloseListeners = new ListenerList<>();

	public static void registerAutoCloseListener(AutoCloseListener listener) {
		sAutoCloseListeners.register(listener);
	}

	public static void unregisterAutoCloseListener(AutoCloseListener listener) {
		sAutoCloseListeners.unregister(listener);
	}

	public static void onAutoClose(int tick, boolean showCountdown) {
		sAutoCloseListeners.dispatch(listener -> listener.onAutoClose(tick, showCountdown));
	}

	public static void onAutoCloseReset() {
		sAutoCloseListeners.dispatch(listener -> listener.onAutoCloseReset());
	}
}
