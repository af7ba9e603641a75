package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the device goes online or offline.
 */
public interface ConnectionChangeListener extends NativeMethodsHelper.CoreEventListener {
	public void onConnectionChanged(Boolean connected);
}
