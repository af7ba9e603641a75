package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.route.data.SpeedCamItem;

import java.util.ArrayList;

/**
 * Told when the speed cameras along the computed route are known.
 */
public interface SpeedCamsReadyListener extends NativeMethodsHelper.CoreEventListener {
	public void onSpeedCamsReady(ArrayList<SpeedCamItem> speedCams);
}
