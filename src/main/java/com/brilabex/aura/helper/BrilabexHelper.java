package com.brilabex.aura.helper;

import com.brilabex.aura.events.core.InitCoreListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the native core and tells who waits for it once it is up.
 */
public class BrilabexHelper {

	private static final List<InitCoreListener> sInitCoreListeners = new ArrayList<>();
	private static boolean sCoreInitialised;

	/**
	 * A listener registered after the core has started is told at once.
	 */
	public static void registerInitCoreListener(InitCoreListener listener) {
		final boolean initialised;
		synchronized (sInitCoreListeners) {
			if (!sInitCoreListeners.contains(listener)) {
				sInitCoreListeners.add(listener);
			}
			initialised = sCoreInitialised;
		}
		if (initialised) {
			listener.onInitCoreDone();
		}
	}

	public static void unregisterInitCoreListener(InitCoreListener listener) {
		synchronized (sInitCoreListeners) {
			sInitCoreListeners.remove(listener);
		}
	}

	/**
	 * Starts the core on its thread with its data in the given folder; a core that runs already
	 * keeps running. The listeners are told when it is up.
	 */
	public static void nativeInitCoreAsync(final String dataPath) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				InitCore(dataPath);
				final List<InitCoreListener> listeners;
				synchronized (sInitCoreListeners) {
					sCoreInitialised = true;
					listeners = new ArrayList<>(sInitCoreListeners);
				}
				for (InitCoreListener listener : listeners) {
					listener.onInitCoreDone();
				}
			}
		});
	}

	private static native void InitCore(String dataPath);
}
