package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when traffic data has been received from the server.
 */
public interface TrafficReceivedListener extends NativeMethodsHelper.CoreEventListener {
	public void onTrafficReceived();
}
