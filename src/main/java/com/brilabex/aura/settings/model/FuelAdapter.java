/*
 * Supplies a fixed set of fuel choices to the shared settings list adapter. It also works out
 * which row matches the fuel type saved in default shared preferences, so the caller can preselect
 * that row.
 */
package com.brilabex.aura.settings.model;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.settings.data.FuelEntry;

public class FuelAdapter extends SettingsAdapter<FuelEntry> {

	public FuelAdapter(Context context) {
		super(context);
	}

	public FuelEntry[] loadItems() {
		// List positions do not follow fuel type numbers: type 3 sits at position 2 and type 2 at
		// position 3.
		FuelEntry[] entries = new FuelEntry[4];

		Context context = getContext();

		entries[0] = new FuelEntry(context, 0);
		entries[1] = new FuelEntry(context, 1);
		entries[2] = new FuelEntry(context, 3);
		entries[3] = new FuelEntry(context, 2);

		return entries;
	}

	public int setData() {
		// A missing preference counts as fuel type 0.
		int fuelType = PreferenceManager.getDefaultSharedPreferences(getContext())
				.getInt(getContext().getString(R.string.settings_fuel_type), 0);
		int selected = 0;

		FuelEntry[] entries = loadItems();
		// Example: a stored type of 2 matches position 3. If no entry matches, selected stays 0
		// and the first row is chosen.
		for (int i = 0; i < entries.length; i++) {
			FuelEntry entry = entries[i];
			if (entry.getFuelType() == fuelType) {
				selected = i;
				break;
			}
		}
		// addAll appends, so entries added by an earlier call stay in the adapter.
		addAll(entries);
		return selected;
	}

	@Override
	public CharSequence getItemName(FuelEntry item) {
		return item.getFuelName();
	}

	@Override
	protected SettingsAdapter<FuelEntry>.ViewHolder createViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	public class ViewHolder extends SettingsAdapter<FuelEntry>.ViewHolder {

		protected ViewHolder(View rootView) {
			super(rootView);
		}

		@Override
		protected void update(FuelEntry entry) {
			super.update(entry);
		}
	}
}
