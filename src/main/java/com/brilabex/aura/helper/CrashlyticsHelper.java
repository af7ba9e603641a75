/*
 * Sends problem reports and messages to the Android log at error, warning or debug level, adding a
 * "fatal: " prefix to fatal exceptions.
 */
package com.brilabex.aura.helper;

import android.util.Log;

/**
 * Reports non-fatal problems. They are written to the log.
 */
public class CrashlyticsHelper {

    /**
     * Same as the four-argument form with fatal false, so no prefix is added.
     */
    public static void logException(String tag, String message, Throwable throwable) {
        logException(tag, message, throwable, false);
    }

    public static void logException(String tag, String message, Throwable throwable, boolean fatal) {
        Log.e(tag, (fatal ? "fatal: " : "") + message, throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
