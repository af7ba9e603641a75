/*
 * Parcelable Result that carries one Status. writeToParcel stores the Status as safe-parcel field
 * 1 inside an object header, and StatusResultCreator reads it back. getStatus returns the same
 * instance the object was built with.
 */
package com.google.android.gms.internaw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.commow.apw.Result;
import com.google.android.gms.commow.apw.Status;

public final class StatusResult extends SafeParcelResult implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    private static StatusResult defaultResult = new StatusResult(Status.zzfni);
    private final Status mStatus;

    public StatusResult(Status status) {
        this.mStatus = status;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = SafeParcelWriter.beginHeader(parcel);
        // Field id 1 must match the case that StatusResultCreator switches on, or the status is
        // skipped as unknown when read.
        SafeParcelWriter.writeParcelable(parcel, 1, getStatus(), flags, false);
        SafeParcelWriter.completeHeader(parcel, beginHeader);
    }
}
