/*
 * A do-nothing InfinarioLoggerInterface. Every property update, identify call, session call and
 * track call returns at once, and isValid reports false.
 */
package com.brilabex.aura.analytics;

import android.content.Context;

import com.brilabex.aura.analytics.dataclass.AbTest;

import java.util.Map;

/**
 * The logger used while there is no context to start Infinario with: it drops everything and
 * reports itself invalid, so the next getInstance with a context replaces it.
 */
public final class EmptyInfinarioAnalyticsLogger implements InfinarioLoggerInterface {

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void initAppProperties(Context context) {
    }

    @Override
    public void updateAppLanguage() {
    }

    @Override
    public void updateFrwCountryDetection(Context context) {
    }

    @Override
    public void updateEmail(Context context, String email) {
    }

    @Override
    public void updateName(Context context, String name) {
    }

    @Override
    public void updateAbTest(Context context, AbTest abTest) {
    }

    @Override
    public void updateMapVersion(Context context) {
    }

    @Override
    public void updateOfflineMapsFolder(Context context, boolean isOldFolder) {
    }

    @Override
    public void updateAppProperties(Context context) {
    }

    @Override
    public void identify(String infinarioId) {
    }

    @Override
    public void startSession(Context context) {
    }

    @Override
    public void endSession() {
    }

    /**
     * The provider's fillAttributes is never called, so no attributes are gathered for an event
     * that is dropped.
     */
    @Override
    public void track(String eventName, InfinarioAnalyticsLogger.AttributeProvider provider) {
    }

    /**
     * The props map is not read, so a synchronous track sends nothing either.
     */
    @Override
    public void trackSynchronously(String eventName, Map<String, Object> props) {
    }
}
