package com.brilabex.aura.settings.preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;

/**
 * Settings row that opens a screen: the fragment class of android:fragment (or the one a subclass
 * sets in initPref) on the dashboard layer. The screen gets the row's key as "key" and its title as
 * "title", then the row's XML extras, which may replace them. The summary is getSummaryString's
 * text.
 */
public class FragmentPreference extends IconTextPreference {

	/**
	 * Class name of the screen the row opens.
	 */
	protected String mClassName;

	public FragmentPreference(Context context) {
		super(context);
	}

	public FragmentPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FragmentPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initPref(Context context, AttributeSet attrs) {
		super.initPref(context, attrs);
		mClassName = getFragment();
	}

	/**
	 * The summary is read once the row has its preferences.
	 */
	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		super.onAttachedToHierarchy(preferenceManager);
		setSummary();
	}

	/**
	 * The summary text, null for a row without summary.
	 */
	protected String getSummaryString(Context context) {
		return null;
	}

	/**
	 * Shows getSummaryString's current text, e.g. after the value it describes changed.
	 */
	public void setSummary() {
		final String summary = getSummaryString(getContext());
		if (summary != null) {
			setSummary(summary);
		}
	}

	@Override
	protected void onClick() {
		final Context context = getContext();
		if (!(context instanceof Activity) || mClassName == null) {
			return;
		}
		final Class<? extends AbstractScreenFragment> fragmentClass;
		try {
			fragmentClass = Class.forName(mClassName).asSubclass(AbstractScreenFragment.class);
		} catch (ClassNotFoundException e) {
			CrashlyticsHelper.logException(FragmentPreference.class.getSimpleName(), "no screen " + mClassName, e);
			return;
		}
		final Bundle data = new Bundle();
		data.putString("key", getKey());
		data.putString("title", getTitle() == null ? null : getTitle().toString());
		// an extra of the row, e.g. the "key" a sound screen stores its choice under, wins
		data.putAll(getExtras());
		Fragments.getBuilder((Activity) context, R.id.layer_dashboard)
				.forClass(fragmentClass)
				.withTag(mClassName)
				.addToBackStack(true)
				.setData(data)
				.add();
	}
}
