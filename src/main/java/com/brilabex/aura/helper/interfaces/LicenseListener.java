package com.brilabex.aura.helper.interfaces;

import com.brilabex.aura.helper.NativeMethodsHelper;

/**
 * Told when the licences or products the user owns change.
 */
public interface LicenseListener extends NativeMethodsHelper.CoreEventListener {
	public void onLicenseUpdated();
}
