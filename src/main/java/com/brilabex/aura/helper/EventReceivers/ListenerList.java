package com.brilabex.aura.helper.EventReceivers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one kind of core event. Listeners may be added and removed from any thread.
 * An event is always delivered later on the UI thread, never inline in the sender, to the
 * listeners registered at the moment of delivery; a listener may unregister itself, or others,
 * from its callback, and one unregistered by an earlier listener of the same event is skipped.
 */
final class ListenerList<T> {

	interface Event<T> {
		void deliverTo(T listener);
	}

	private final CopyOnWriteArrayList<T> mListeners = new CopyOnWriteArrayList<>();

	/**
	 * A listener registered twice is still told once.
	 */
	void register(T listener) {
		mListeners.addIfAbsent(listener);
	}

	void unregister(T listener) {
		mListeners.remove(listener);
	}

	void dispatch(final Event<T> event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The iterator works on a copy of the list as it is now
				for (T listener : mListeners) {
					if (mListeners.contains(listener)) {
						event.deliverTo(listener);
					}
				}
			}
		});
	}
}
