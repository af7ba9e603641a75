package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the map is locked to the vehicle position again, or unlocked by moving it; the flag is
 * whether the map rotates with the vehicle.
 */
public interface UnlockNaviListener extends NativeMethodsHelper.CoreEventListener {
	public void onLockNavi(Boolean isAutorotate);

	public void onUnlockNavi(Boolean wasAutoRotate);
}
