package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;

/**
 * Told when the map enters navigation mode and when it leaves it; register() and unregister() add
 * it to and remove it from the map events.
 */
public abstract class NavigateStateListener {

	public abstract void onNavigateModeStarted();

	public abstract void onNavigateModeEnded();

	public void register() {
		MapEventsReceiver.registerNavigateStateListener(this);
	}

	public void unregister() {
		MapEventsReceiver.unregisterNavigateStateListener(this);
	}
}
