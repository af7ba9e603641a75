/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback receiving a loaded native app install ad across Binder.
 */
public interface zzqq extends IInterface {
    void zza(zzqe nativeAppInstallAd) throws RemoteException;
}
