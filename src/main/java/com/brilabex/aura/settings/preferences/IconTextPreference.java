/*
 * Base preference that reads a layout flag and an icon resource from the IconTextPreference
 * styleable attributes, and shows that icon tinted white when the flag is set. Each constructor
 * calls initPref after its super constructor, so any subclass override of initPref also runs as
 * part of construction.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;

public abstract class IconTextPreference extends CoreTitlePreference {

	/**
	 * Stays false unless the XML attribute sets it, so the context-only constructor, which passes
	 * null attrs, never sets an icon.
	 */
	private boolean mUseIconTextLayout;

	public IconTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPref(context, attrs);
	}

	public IconTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPref(context, attrs);
	}

	public IconTextPreference(Context context) {
		super(context);
		initPref(context, null);
	}

	@Override
	protected void initPref(Context context, AttributeSet attrs) {
		super.initPref(context, attrs);
		int nResourceId = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.placeholder;
		if (attrs != null) {
			// Attributes are read with no default style attribute or resource, and the array is
			// recycled once both values are taken.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextPreference, 0, 0);
			// index 1: use icon-text layout flag, index 0: icon source
			mUseIconTextLayout = a.getBoolean(1, false);
			// If no icon is given, the placeholder drawable is used.
			nResourceId = a.getResourceId(0, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.placeholder);
			a.recycle();
		}
		if (mUseIconTextLayout) {
			setIcon(UiUtils.getVectorDrawableWithColorResTint(context, nResourceId, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.white));
		}
	}
}
