package com.brilabex.aura.analytics.providers;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.Map;

/**
 * An error shown to the user, with its text.
 */
public abstract class ErrorInfinarioProvider implements InfinarioAnalyticsLogger.AttributeProvider {

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        attributes.put("error", getErrorText());
    }

    protected abstract String getErrorText();
}
