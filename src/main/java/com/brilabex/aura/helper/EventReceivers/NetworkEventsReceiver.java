/*
 * Hands connection, client-initialisation and speed-camera update events to their listeners. The
 * register methods fill three static ListenerLists, one per listener kind. Each on method posts a
 * lambda through its list's dispatch to the main looper and returns without waiting. Listeners
 * then run later on the UI thread, in the order the events were sent from one thread.
 */
package com.brilabex.aura.helper.EventReceivers;

import com.brilabex.aura.analytics.dataclass.AbTest;
import com.brilabex.aura.helper.interfaces.ConnectionChangeListener;
import com.brilabex.aura.helper.interfaces.InitClientListener;
import com.brilabex.aura.helper.interfaces.SpeedCamsListener;

import java.util.HashSet;

/**
 * Events of the connection and of the server, sent by the native core. Listeners register here; the
 * core reports each event through the static method named after its callback, and the listeners
 * hear of it on the UI thread.
 */
public class NetworkEventsReceiver {

	private static final ListenerList<ConnectionChangeListener> sConnectionChangeListeners = new ListenerList<>();
	private static final ListenerList<InitClientListener> sInitClientListeners = new ListenerList<>();
	private static final ListenerList<SpeedCamsListener> sSpeedCamsListeners = new ListenerList<>();

	public static void registerConnectionChangeListener(ConnectionChangeListener listener) {
		sConnectionChangeListeners.register(listener);
	}

	public static void unregisterConnectionChangeListener(ConnectionChangeListener listener) {
		sConnectionChangeListeners.unregister(listener);
	}

	/**
	 * connected is captured at the call. A quick drop and return posts two deliveries, false and
	 * then true, and listeners see both.
	 */
	public static void onConnectionChanged(boolean connected) {
		sConnectionChangeListeners.dispatch(listener -> listener.onConnectionChanged(connected));
	}

	public static void registerInitClientListener(InitClientListener listener) {
		sInitClientListeners.register(listener);
	}

	public static void unregisterInitClientListener(InitClientListener listener) {
		sInitClientListeners.unregister(listener);
	}

	/**
	 * Success and error share sInitClientListeners, so each InitClientListener handles both. The
	 * abTests set is handed on as the same object; nothing here copies it.
	 */
	public static void onInitClientDone(HashSet<AbTest> abTests) {
		sInitClientListeners.dispatch(listener -> listener.onInitClientDone(abTests));
	}

	public static void onInitClientError() {
		sInitClientListeners.dispatch(listener -> listener.onInitClientError());
	}

	public static void registerSpeedCamsListener(SpeedCamsListener listener) {
		sSpeedCamsListeners.register(listener);
	}

	public static void unregisterSpeedCamsListener(SpeedCamsListener listener) {
		sSpeedCamsListeners.unregister(listener);
	}

	/**
	 * Started, finished and up-to-date all go to sSpeedCamsListeners, so each SpeedCamsListener
	 * gets all three kinds.
	 */
	public static void onSpeedCamsUpdateStarted() {
		sSpeedCamsListeners.dispatch(listener -> listener.onSpeedCamsUpdateStarted());
	}

	public static void onSpeedCamsUpdateFinished() {
		sSpeedCamsListeners.dispatch(listener -> listener.onSpeedCamsUpdateFinished());
	}

	public static void onSpeedCamsUpToDate() {
		sSpeedCamsListeners.dispatch(listener -> listener.onSpeedCamsUpToDate());
	}
}
