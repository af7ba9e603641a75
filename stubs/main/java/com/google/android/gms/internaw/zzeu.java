/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The same binder proxy as BaseProxy under the library's short names.
 */
public class zzeu extends BaseProxy {
    protected zzeu(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel zzbe() {
        return obtainData();
    }

    protected final void zzb(int code, Parcel data) throws RemoteException {
        transactWithoutReply(code, data);
    }
}
