package com.brilabex.identification;

import java.util.UUID;

/**
 * The app's run: one random id per process, sent with every message of the run.
 */
public class Session {

    private static final Session sInstance = new Session();
    private final String mSessionId = UUID.randomUUID().toString();

    private Session() {
    }

    public static Session getInstance() {
        return sInstance;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
