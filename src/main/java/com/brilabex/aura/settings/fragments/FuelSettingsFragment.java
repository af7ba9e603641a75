/*
 * Shows a single-choice list of fuel types under a non-selectable header. The chosen type is saved
 * as an int in default shared preferences, under the key given in the fragment's "key" argument.
 * Creating the view also sets the FUEL_SETTINGS_OPENED flag. Each tap sends a "Fuel" analytics
 * event before saving, and leaving by the home action or the back key sends an "exited" event. The
 * fragment registers as a back-pressed listener with the host when its view is created and
 * unregisters when the view is destroyed, so the host must be a NaviNativeActivity.
 */
package com.brilabex.aura.settings.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.FuelTypeInfinarioProvider;
import com.brilabex.aura.analytics.providers.SettingsInfinarioProviderByName;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.settings.data.FuelEntry;
import com.brilabex.aura.settings.model.FuelAdapter;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.Map;

public class FuelSettingsFragment extends AbstractScreenFragment implements
		AdapterView.OnItemClickListener, BackPressedListener {

	/**
	 * Preference key of a boolean that is set to true every time this screen's view is created;
	 * nothing here ever resets it.
	 */
	public static final String FUEL_SETTINGS_OPENED = "fuel_pref_shown";

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		toolbar.setTitle(R.string.anui_settings_fuel_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		CrashlyticsHelper.logDebug(getClass().getName(), "destroy view "+getClass().getName());
		// commit() writes synchronously, so the flag is stored before the list is built.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(FUEL_SETTINGS_OPENED, true).commit();

		View listViewLayout = inflater.inflate(com.anytics.config.R.id.search_plate, container, false);

		final ListView listView = (ListView) listViewLayout.findViewById(R.id.listView);
		final FuelAdapter fuelAdapter = new FuelAdapter(getActivity());
		// setData fills the adapter and returns the adapter index of the fuel type currently
		// selected, which is then offset past the header.
		int selectedFuel = fuelAdapter.setData();
		View headerView = inflater.inflate(R.layout.layout_fuel_header, listView, false);

		// Passing false for isSelectable keeps the header from being checked or clicked, so it
		// never reaches onItemClick.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(fuelAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// the header view takes the first position
		listView.setItemChecked(selectedFuel + 1, true);

		listView.setOnItemClickListener(this);
		((NaviNativeActivity) getActivity()).registerBackPressedListener(this);

		return listViewLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// The parent's adapter is the header-aware wrapper, so the clicked position maps straight
		// to the matching FuelEntry without subtracting the header.
		final FuelEntry selectedFuel = (FuelEntry) parent.getAdapter().getItem(position);
		// Precondition: the fragment was created with arguments holding a "key" string naming the
		// preference to write.
		final String prefKey = getArguments().getString("key");
		final int fuelPreference = selectedFuel.getFuelType();


		// The provider reports the fuel name that convertFuelType derives from the int type, plus
		// a flag marking the type as changed.
		InfinarioAnalyticsLogger.getInstance(getContext())
				.track("Fuel", new FuelTypeInfinarioProvider() {
					@Override
					public void fillAttributes(Map<String, Object> attributes) {
						super.fillAttributes(attributes);
						attributes.put("fuel type changed", true);
					}

					@Override
					protected String getFuelName() {
						return convertFuelType(fuelPreference);
					}
				});

        // apply() saves in the background; the list's single-choice mode has already moved the
        // check mark.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(prefKey, fuelPreference).apply();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
		CrashlyticsHelper.logDebug(getClass().getName(), "destroy view "+getClass().getName());
	}


	@Override
	public void performHomeAction() {
		logExitingToInfinario();
		super.performHomeAction();
	}

	@Override
	public boolean onBackPressed() {
		logExitingToInfinario();
		// Returning false leaves the default back handling to run after the exit event is logged.
		return false;
	}

	private void logExitingToInfinario() {
		InfinarioAnalyticsLogger.getInstance(getContext())
				.track("settings_browsing",
						new SettingsInfinarioProviderByName(getClass().getName(), "exited"));
	}

}
