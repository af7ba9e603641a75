package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.brilabex.aura.resources.ResourceManager;

/**
 * Preference whose title and summary from XML are core string keys; they are shown in the core's
 * text.
 */
public abstract class CoreTitlePreference extends Preference {

	public CoreTitlePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCoreTexts();
	}

	public CoreTitlePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCoreTexts();
	}

	public CoreTitlePreference(Context context) {
		super(context);
		setCoreTexts();
	}

	private void setCoreTexts() {
		setTitle(ResourceManager.getCoreString(getTitle()));
		if (getSummary() != null) {
			setSummary(ResourceManager.getCoreString(getSummary()));
		}
	}

	/**
	 * Set-up from the XML attributes; subclasses that need it call it from their constructors and
	 * overrides call super first.
	 */
	protected void initPref(Context context, AttributeSet attrs) {
	}
}
