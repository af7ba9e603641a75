package com.brilabex.aura.license;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.resources.ValueUnitPair;

/**
 * The core's licence: whether the app runs as a trial, how many trial days are left, and which
 * products are owned.
 */
public class LicenseInfo {

	/**
	 * Value: whether the app runs as a trial; unit: the trial days left.
	 */
	public static ValueUnitPair<Boolean, Integer> nativeIsTrial() {
		ObjectHandler<ValueUnitPair<Boolean, Integer>> obj = new ObjectHandler<ValueUnitPair<Boolean, Integer>>(
				new Callback<ValueUnitPair<Boolean, Integer>>() {
			@Override
			public ValueUnitPair<Boolean, Integer> getMethod() {
				return IsTrial();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * Value: whether the trial is over; unit: the trial days left (the full trial length while the
	 * trial has not started).
	 */
	public static ValueUnitPair<Boolean, Integer> nativeIsTrialExpired() {
		ObjectHandler<ValueUnitPair<Boolean, Integer>> obj = new ObjectHandler<ValueUnitPair<Boolean, Integer>>(
				new Callback<ValueUnitPair<Boolean, Integer>>() {
			@Override
			public ValueUnitPair<Boolean, Integer> getMethod() {
				return IsTrialExpired();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * Value: the trial days to show, negative once the trial is over; unit: the trial days left.
	 */
	public static ValueUnitPair<Integer, Integer> nativeGetTrialDays() {
		ObjectHandler<ValueUnitPair<Integer, Integer>> obj = new ObjectHandler<ValueUnitPair<Integer, Integer>>(
				new Callback<ValueUnitPair<Integer, Integer>>() {
			@Override
			public ValueUnitPair<Integer, Integer> getMethod() {
				return GetTrialDays();
			}
		});
		return obj.execute().get(null);
	}

	public static void nativeGetTrialDaysAsync(final ResultListener<ValueUnitPair<Integer, Integer>> listener) {
		ObjectHandler<ValueUnitPair<Integer, Integer>> objectHandler = new ObjectHandler<ValueUnitPair<Integer, Integer>>(
				new Callback<ValueUnitPair<Integer, Integer>>() {
			@Override
			public ValueUnitPair<Integer, Integer> getMethod() {
				return GetTrialDays();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * Whether the maps of the whole world are licensed.
	 */
	public static void nativeHasWorldLicenseAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasWorldLicense();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * Whether a product with OpenStreetMap maps is owned.
	 */
	public static void nativeHasOsmProductAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return HasOsmProduct();
			}
		});
		objectHandler.execute(listener);
	}

	private static native ValueUnitPair<Boolean, Integer> IsTrial();
	private static native ValueUnitPair<Boolean, Integer> IsTrialExpired();
	private static native ValueUnitPair<Integer, Integer> GetTrialDays();
	private static native boolean HasWorldLicense();
	private static native boolean HasOsmProduct();
}
