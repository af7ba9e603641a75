package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Countdown of the screen's auto-close timer: one tick a second with the seconds left, and a reset
 * when the user touches the screen.
 */
public interface AutoCloseListener extends NativeMethodsHelper.CoreEventListener {
	public void onAutoClose(Integer tick, Boolean showCountdown);

	public void onAutoCloseReset();
}
