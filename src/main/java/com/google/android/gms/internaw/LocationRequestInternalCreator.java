/*
 * Rebuilds a LocationRequestInternal from a safe-parcel. It reads the object header to find the
 * end position, then reads field headers until that position, dispatching on field id. Unknown ids
 * are skipped instead of failing.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        LocationRequestData locationRequestData = null;
        // Field 1 defaults to 1 when absent, while the data and both binders stay null unless
        // their fields appear.
        int i = 1;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        // Fields may come in any order or be missing, and each case overwrites its variable, so an
        // id written twice keeps the last value read.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    locationRequestData = SafeParcelReader.readParcelable(parcel, readInt, LocationRequestData.CREATOR);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 4:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.finishHeader(parcel, end);
        return new LocationRequestInternal(i, locationRequestData, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
