package com.brilabex.aura.settings.data;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;

public class SettingsManager {

	/**
	 * The listener gets which first screen is due: [0] the first-run wizard, [1] the licence-expired
	 * screen, [2] the restore of an unfinished route.
	 */
	public static void nativeShowFirstRunWizardAsync(final ResultListener<boolean[]> listener) {
		ObjectHandler<boolean[]> objectHandler = new ObjectHandler<boolean[]>(new Callback<boolean[]>() {
			@Override
			public boolean[] getMethod() {
				return ShowFirstRunWizard();
			}
		});
		objectHandler.execute(listener);
	}

	private static native boolean[] ShowFirstRunWizard();
}
