package com.gg.fb.perf.metrics;

/**
 * Stand-in for the performance library's app start trace: the activities' start hooks. The
 * library can't be had here; the hooks log the times of the start at debug level.
 */
public class AppStartTrace {

    private static final String TAG = "AppStartTrace";

    public static void setLauncherActivityOnCreateTime(String activity) {
        log("onCreate", activity);
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        log("onStart", activity);
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        log("onResume", activity);
    }

    private static void log(String stage, String activity) {
        android.util.Log.d(TAG, activity + " " + stage + " at " + android.os.SystemClock.elapsedRealtime());
    }
}
