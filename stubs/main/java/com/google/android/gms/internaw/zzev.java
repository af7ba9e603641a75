/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * The same binder stub as BaseStub under the library's short names.
 */
public class zzev extends BaseStub {

    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }
}
