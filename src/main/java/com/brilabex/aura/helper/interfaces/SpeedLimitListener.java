package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.map.data.SpeedInfoItem;

/**
 * Told when the speed limit or the current speed changes.
 */
public interface SpeedLimitListener extends NativeMethodsHelper.CoreEventListener {
	public void onSpeedLimitChanged(SpeedInfoItem speedInfoItem);
}
