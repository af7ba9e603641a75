/*
 * Acts as a checkbox-backed settings switch that uses the premium delegate to choose between a
 * lock widget and the switch layout. It also passes its title and summary through ResourceManager
 * core strings. Each constructor calls initPref after the superclass has read the XML attributes,
 * so title and summary are already set when they are converted.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.StyleablePreference;

public class StyleableSwitchPreference extends CheckBoxPreference implements StyleablePreference {

    private final PremiumBadgeDelegate mPremiumBadgeDelegate = new PremiumBadgeDelegate();

    public StyleableSwitchPreference(Context context) {
        super(context);
        initPref(context, null);
    }

    public StyleableSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPref(context, attrs);
    }

    public StyleableSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPref(context, attrs);
    }

    private void initPref(Context context, AttributeSet attrs) {
        // The switch layout is applied only when the delegate did not install an unlock or price
        // widget.
        if (!mPremiumBadgeDelegate.init(this, context, attrs)) {
            setWidgetLayoutResource(R.layout.layout_settings_switch);
        }

        setTitle(ResourceManager.getCoreString(getTitle()));

        // The summary is converted only when one is set, while the title is always passed through.
        if (getSummary() != null) {
            setSummary(ResourceManager.getCoreString(String.valueOf(getSummary())));
        }
    }

    @Override
    public void style(View view) {
        mPremiumBadgeDelegate.style(view);
    }

    @Override
    protected void onBindView(View view) {
        try {
            // Any exception from the base binding is printed and swallowed instead of propagating
            // to the caller.
            super.onBindView(view);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
