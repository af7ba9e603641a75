/*
 * Turns the core's licence queries into booleans for callers. The two trial checks unwrap the
 * value half of LicenseInfo's pairs, and each feature check runs its native call through ask.
 */
package com.brilabex.aura.license;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.resources.ValueUnitPair;

/**
 * Plain answers about the licence: the trial state and the features the user owns. A feature
 * counts as not owned when the core gives no answer.
 */
public class LicenseManager {

	public static boolean isTrial() {
		final ValueUnitPair<Boolean, Integer> trial = LicenseInfo.nativeIsTrial();
		// A null pair would fail on unboxing, so it is read as not in trial; the trial days in the
		// unit half are dropped.
		return trial != null && trial.getValue();
	}

	public static boolean isTrialExpired() {
		final ValueUnitPair<Boolean, Integer> expired = LicenseInfo.nativeIsTrialExpired();
		// Same guard: no pair means not expired.
		return expired != null && expired.getValue();
	}

	public static boolean hasTrafficLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasTrafficLicense();
			}
		});
	}

	public static boolean hasSpeedcamLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasSpeedcamLicense();
			}
		});
	}

	public static boolean hasPremiumLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasPremiumLicense();
			}
		});
	}

	public static boolean hasLocationShareLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasLocationShareLicense();
			}
		});
	}

	public static boolean hasFuelPricesLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasFuelPricesLicense();
			}
		});
	}

	public static boolean hasDashCamLicense() {
		return ask(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasDashCamLicense();
			}
		});
	}

	/**
	 * Runs the callback through a new ObjectHandler and reads its result, with false as the
	 * default passed to get; all six feature checks share this path.
	 */
	private static boolean ask(Callback<Boolean> callback) {
		return new ObjectHandler<Boolean>(callback).execute().get(false);
	}

	/**
	 * Implemented in the native core and called only from the callbacks handed to ask.
	 */
	private static native boolean HasTrafficLicense();
	private static native boolean HasSpeedcamLicense();
	private static native boolean HasPremiumLicense();
	private static native boolean HasLocationShareLicense();
	private static native boolean HasFuelPricesLicense();
	private static native boolean HasDashCamLicense();
}
