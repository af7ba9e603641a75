/*
 * Shows the sound choices for one warning type as a vertical list. onCreate reads the toolbar
 * title and the warning type name from the fragment arguments, and onSetupToolbar displays that
 * title. onCreateView then hands the warning type, the default shared preferences and the "key"
 * argument to SoundsRecyclerAdapter, which fills the list.
 */
package com.brilabex.aura.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anytics.config.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.model.SoundsRecyclerAdapter;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;

public class SoundSettingsFragment extends AbstractScreenFragment {
	/**
	 * Stays eNone when there are no arguments or no "fragment_data" entry.
	 */
	SettingsManager.ESoundSettingsType mWarnType = SettingsManager.ESoundSettingsType.eNone;
	private String mTitle;

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(mTitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			mTitle = bundle.getString("title");
			String warnTypeName = bundle.getString("fragment_data");
			// The string must match an ESoundSettingsType constant name exactly; valueOf throws
			// IllegalArgumentException for any other non-null value.
			mWarnType = warnTypeName != null ? SettingsManager.ESoundSettingsType.valueOf(warnTypeName) : SettingsManager.ESoundSettingsType.eNone;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.id.cancel_action, container, false);
		Context context = getContext();

		RecyclerView recyclerView = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.settingsRecycler);
		// Declares that adapter changes do not resize the RecyclerView itself, so it can skip a
		// full relayout when items change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(context, R.style.Widget_AppCompat_ProgressBar_Horizontal)));

		SoundsRecyclerAdapter adapter = new SoundsRecyclerAdapter(context, mWarnType, PreferenceManager.getDefaultSharedPreferences(context), getArguments().getString("key"));
		recyclerView.setAdapter(adapter);

		return view;
	}
}
