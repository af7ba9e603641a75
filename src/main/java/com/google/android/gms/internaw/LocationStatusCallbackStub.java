/*
 * Binder stub side of LocationStatusCallback: it registers under the
 * IFusedLocationProviderCallback descriptor and turns incoming transaction code 1 into an onResult
 * call with the unparcelled StatusResult.
 */
package com.google.android.gms.internaw;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationStatusCallbackStub extends BaseStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        attachInterface(this, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transactions that handleTransaction accepts end here; only the rest reach the switch.
        if (handleTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                onResult(ParcelHelper.readParcelable(data, StatusResult.CREATOR));
                return true;
            // Returning false reports the code as not handled.
            default:
                return false;
        }
    }
}
