/*
 * Shows a one-time dialog for choosing a preferred fuel type or putting the choice off. When the
 * view is built it records that the dialog has been shown, wraps the inflated content in a
 * ScrollView, and rebuilds that content after a configuration change. Picking a type stores it as
 * an integer in the default shared preferences, passes it to the native settings, logs an
 * analytics event and notifies the target fragment. Every click dismisses the dialog.
 */
package com.brilabex.aura.poi.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.FuelTypeInfinarioProvider;
import com.brilabex.aura.fragments.AbstractDialogFragment;
import com.brilabex.aura.settings.data.SettingsManager;

public class FuelDialogFragment extends AbstractDialogFragment implements View.OnClickListener {

	public static final String TAG = "FuelDialogFragment";
	/**
	 * Root view returned from onCreateView; it is kept so populateView can clear and refill it,
	 * and initView looks up the buttons inside it.
	 */
	private ScrollView mFrame;

	public interface FuelTypeSelectedListener {
		void onFuelTypeSelected(int type);
	}

	public static FuelDialogFragment newInstance() {

		FuelDialogFragment df = new FuelDialogFragment();
		df.setStyle(STYLE_NO_TITLE, R.style.MaxSizeDialogStyle);

		return df;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The flag is written when the view is built, so dismissing the dialog by touching outside
		// it still counts as shown.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("fuel_pref_shown", true).commit(); // shown dialog, won't show other times
		getDialog().setCanceledOnTouchOutside(true);
		mFrame = new ScrollView(getContext());

		populateView(inflater, mFrame);

		return mFrame;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reuses the same ScrollView; populateView empties it first, so the buttons are not
		// duplicated and their listeners are attached again.
		populateView(LayoutInflater.from(getContext()), mFrame);
	}

	private void populateView(LayoutInflater inflater, ViewGroup parent) {
		// Clearing first keeps repeated calls from stacking layouts inside the ScrollView.
		parent.removeAllViews();

		inflater.inflate(com.anytics.config.R.id.radio, parent);

		initView();
	}

	private void initView() {

		mFrame.findViewById(R.id.dialog_fuel_button_petrol).setOnClickListener(this);
		mFrame.findViewById(R.id.dialog_fuel_button_diesel).setOnClickListener(this);
		mFrame.findViewById(R.id.dialog_fuel_button_cng).setOnClickListener(this);
		mFrame.findViewById(R.id.dialog_fuel_button_lpg).setOnClickListener(this);

		mFrame.findViewById(R.id.dialog_fuel_button_later).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Codes stored: petrol 0, diesel 1, LPG 2, CNG 3. The later button stores nothing and only
		// logs "select later".
		switch (v.getId()) {
			case R.id.dialog_fuel_button_petrol:
				setPrefAndTrack(0);
				break;
			case R.id.dialog_fuel_button_diesel:
				setPrefAndTrack(1);
				break;
			case R.id.dialog_fuel_button_lpg:
				setPrefAndTrack(2);
				break;
			case R.id.dialog_fuel_button_cng:
				setPrefAndTrack(3);
				break;
			case R.id.dialog_fuel_button_later: {
				InfinarioAnalyticsLogger.getInstance(getContext())
				.track("Fuel", new FuelTypeInfinarioProvider() {
					@Override
					protected String getFuelName() {
						return "select later";
					}
				});
				break;
			}
		}

		dismiss();
	}

	/**
	 * The preference is written before the target is called, so listeners on the default
	 * preferences, such as MergedFuelPricesFragment, see the new type through
	 * onSharedPreferenceChanged as well as through the callback. fuelType is final because the
	 * analytics provider captures it.
	 */
	private void setPrefAndTrack(final int fuelType) {
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(getString(R.string.settings_fuel_type), fuelType).apply();

		SettingsManager.nativeSetSettingsAsync(SettingsManager.ESettingsType.eFuelPreference, fuelType);

		InfinarioAnalyticsLogger.getInstance(getContext())
			.track("Fuel", new FuelTypeInfinarioProvider() {
				@Override
				protected String getFuelName() {
					return convertFuelType(fuelType);
				}
			});

		// notify the target fragment about the selected fuel type
		FuelTypeSelectedListener target = (FuelTypeSelectedListener) getTargetFragment();
		// The target is null when the dialog is shown without setTargetFragment. A target that
		// does not implement the listener fails at the cast above.
		if (target != null) {
			target.onFuelTypeSelected(fuelType);
		}
	}
}
