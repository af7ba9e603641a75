/*
 * Stand-in for the Infinario Android SDK (com.infinario.android.infinariosdk.Infinario), which no
 * package registry serves: only the members the app calls. Instead of sending to the Infinario
 * API it keeps what is tracked in memory, readable through getEvents, getCustomerId and
 * getCustomerProperties, and writes each call to the log.
 */
package com.infinario.android.infinariosdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Infinario {

    private static final String TAG = "Infinario";

    /** Event types the SDK uses for the session's start and end. */
    public static final String SESSION_START = "session_start";
    public static final String SESSION_END = "session_end";

    /** One tracked event: its type and a copy of its properties. */
    public static final class Event {
        public final String type;
        public final Map<String, Object> properties;

        Event(String type, Map<String, Object> properties) {
            this.type = type;
            this.properties = properties;
        }
    }

    private static Infinario sInstance;

    private final List<Event> mEvents = new ArrayList<>();
    private final Map<String, Object> mCustomerProperties = new HashMap<>();
    private String mCustomerId;

    private Infinario() {
    }

    public static synchronized Infinario getInstance(Context context, String projectToken, String target) {
        if (sInstance == null) {
            sInstance = new Infinario();
            Log.d(TAG, "started for project " + projectToken + " at " + target);
        }
        return sInstance;
    }

    public synchronized void identify(String customerId) {
        mCustomerId = customerId;
        Log.d(TAG, "identify " + customerId);
    }

    public synchronized boolean track(String type, Map<String, Object> properties) {
        Map<String, Object> copy = properties == null ? new HashMap<String, Object>() : new HashMap<>(properties);
        mEvents.add(new Event(type, copy));
        Log.d(TAG, "track " + type + " " + copy);
        return true;
    }

    public synchronized boolean update(Map<String, Object> properties) {
        if (properties != null) {
            mCustomerProperties.putAll(properties);
        }
        Log.d(TAG, "update " + properties);
        return true;
    }

    public void trackSessionStart(Map<String, Object> properties) {
        track(SESSION_START, properties);
    }

    public void trackSessionEnd() {
        track(SESSION_END, null);
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(mEvents));
    }

    public synchronized String getCustomerId() {
        return mCustomerId;
    }

    public synchronized Map<String, Object> getCustomerProperties() {
        return Collections.unmodifiableMap(new HashMap<>(mCustomerProperties));
    }
}
