/*
 * Keeps the regional settings screen in step with the app language. It listens for language
 * changes from creation until destruction, and on each change it refreshes the title, the options
 * menu and the preference list with the new translations.
 */
package com.brilabex.aura.settings.fragments;

import android.os.Bundle;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;

public class RegionalSettingsFragment extends SettingsFragment implements SettingsManager.OnLanguageChangeListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		SettingsManager.registerOnLanguageChangeListener(this);
	}

	@Override
	public void onDestroy()
	{
		// Unregistered before the superclass teardown so that no language callback reaches a
		// destroyed fragment.
		SettingsManager.unregisterOnLanguageChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onLanguageChanged(String language)
	{
		setTitle(ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_settings));

		getActivity().supportInvalidateOptionsMenu();

		// init settings again to apply new translations
		initPreferencesFromResource();
	}
}
