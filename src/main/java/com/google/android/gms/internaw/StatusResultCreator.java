/*
 * Reads a StatusResult back from the safe-parcel written by StatusResult.writeToParcel. It walks
 * field headers up to the end found in the object header, takes field 1 as the Status and skips
 * any other id.
 */
package com.google.android.gms.internaw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.commow.apw.Status;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // If field 1 never appears, the result wraps null, so getStatus on it returns null.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 1:
                    status = SafeParcelReader.readParcelable(parcel, readInt, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.finishHeader(parcel, end);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusResult[size];
    }
}
