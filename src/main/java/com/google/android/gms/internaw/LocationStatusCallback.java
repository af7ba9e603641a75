/*
 * Callback that receives the StatusResult of a location call.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationStatusCallback extends IInterface {
    void onResult(StatusResult statusResult) throws RemoteException;
}
