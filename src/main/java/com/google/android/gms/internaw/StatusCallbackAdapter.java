/*
 * Bridges the binder callback to an operation: onResult takes the Status out of the incoming
 * StatusResult and hands it to the wrapped zzn through setResult.
 */
package com.google.android.gms.internaw;

import com.google.android.gms.commow.apw.Status;

final class StatusCallbackAdapter extends LocationStatusCallbackStub {
    private final com.google.android.gms.commow.apw.internal.zzn<Status> statusCallback;

    public StatusCallbackAdapter(com.google.android.gms.commow.apw.internal.zzn<Status> statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public final void onResult(StatusResult statusResult) {
        this.statusCallback.setResult(statusResult.getStatus());
    }
}
