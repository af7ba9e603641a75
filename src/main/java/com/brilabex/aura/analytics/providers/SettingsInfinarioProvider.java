package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

/**
 * A change in a settings screen: subclasses put the value under the screen's attribute name.
 */
public abstract class SettingsInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    protected final String mAttributeValue;

    public SettingsInfinarioProvider(String attributeValue) {
        mAttributeValue = attributeValue;
    }
}
