/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the SafeParcelWriter layout.
 */
public abstract class SafeParcelResult implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
