package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.analytics.dataclass.AbTest;
import com.brilabex.aura.helper.NativeMethodsHelper;

import java.util.HashSet;

/**
 * Outcome of the start-up handshake with the server, with the A/B tests it assigned.
 */
public interface InitClientListener extends NativeMethodsHelper.CoreEventListener {
	public void onInitClientDone(HashSet<AbTest> abTests);

	public void onInitClientError();
}
