/*
 * Each constructor lets the framework read the XML title first, then replaces it with
 * ResourceManager's core text for that key. Unlike CoreTitlePreference, no summary is translated.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

import com.brilabex.aura.resources.ResourceManager;

/**
 * Settings section header whose title from XML is a core string key.
 */
public class SPreferenceCategory extends PreferenceCategory {

	public SPreferenceCategory(Context context) {
		super(context);
		// Must run after super, which is what sets the XML title.
		setTitle(ResourceManager.getCoreString(getTitle()));
	}

	public SPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTitle(ResourceManager.getCoreString(getTitle()));
	}

	public SPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTitle(ResourceManager.getCoreString(getTitle()));
	}
}
