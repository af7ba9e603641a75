package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Progress of an update of the speed camera database.
 */
public interface SpeedCamsListener extends NativeMethodsHelper.CoreEventListener {
	public void onSpeedCamsUpdateStarted();

	public void onSpeedCamsUpdateFinished();

	public void onSpeedCamsUpToDate();
}
