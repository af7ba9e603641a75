/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.Parcel;

/**
 * ParcelHelper's interface writing under the library's short name.
 */
public class zzew {

    public static void zza(Parcel parcel, IInterface iInterface) {
        ParcelHelper.writeInterface(parcel, iInterface);
    }
}
