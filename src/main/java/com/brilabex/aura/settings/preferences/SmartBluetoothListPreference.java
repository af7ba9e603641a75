package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.brilabex.aura.resources.ResourceManager;

/**
 * Choice of when a connected Bluetooth device starts navigation. Title, dialog title and entries
 * from XML are core string keys.
 */
public class SmartBluetoothListPreference extends ListPreference {

	public SmartBluetoothListPreference(Context context) {
		super(context);
		setCoreTexts();
	}

	public SmartBluetoothListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCoreTexts();
	}

	private void setCoreTexts() {
		final String title = ResourceManager.getCoreString(getTitle());
		setTitle(title);
		setDialogTitle(title);
		final CharSequence[] entries = getEntries();
		if (entries != null) {
			final CharSequence[] coreEntries = new CharSequence[entries.length];
			for (int i = 0; i < entries.length; i++) {
				coreEntries[i] = ResourceManager.getCoreString(entries[i]);
			}
			setEntries(coreEntries);
		}
	}
}
