/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import java.util.Collections;
import java.util.List;

/**
 * Which geofences to remove: those of a PendingIntent, or those with the given ids.
 */
public final class zzag {
    private final PendingIntent mPendingIntent;
    private final List<String> mRequestIds;

    private zzag(PendingIntent pendingIntent, List<String> requestIds) {
        mPendingIntent = pendingIntent;
        mRequestIds = requestIds;
    }

    public static zzag zzb(PendingIntent pendingIntent) {
        return new zzag(pendingIntent, Collections.<String>emptyList());
    }

    public static zzag zzac(List<String> requestIds) {
        return new zzag(null, Collections.unmodifiableList(requestIds));
    }

    /**
     * Null when removing by ids.
     */
    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }

    public List<String> getRequestIds() {
        return mRequestIds;
    }
}
