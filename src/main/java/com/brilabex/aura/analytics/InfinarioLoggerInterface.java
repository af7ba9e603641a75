package com.brilabex.aura.analytics;

import android.content.Context;

import com.brilabex.aura.analytics.dataclass.AbTest;

import java.util.Map;

/**
 * What the app tells the Infinario analytics: events with their attributes, the user's properties
 * and the session's start and end.
 */
public interface InfinarioLoggerInterface {

    /** Whether this logger can still be used; an invalid one is replaced by the next getInstance. */
    boolean isValid();

    void destroy();

    void initAppProperties(Context context);

    void updateAppLanguage();

    void updateFrwCountryDetection(Context context);

    void updateEmail(Context context, String email);

    void updateName(Context context, String name);

    void updateAbTest(Context context, AbTest abTest);

    void updateMapVersion(Context context);

    void updateOfflineMapsFolder(Context context, boolean isOldFolder);

    void updateAppProperties(Context context);

    void identify(String infinarioId);

    void startSession(Context context);

    void endSession();

    /** Tracks the event; the provider fills its attributes later, off the calling thread. */
    void track(String eventName, InfinarioAnalyticsLogger.AttributeProvider provider);

    void trackSynchronously(String eventName, Map<String, Object> props);
}
