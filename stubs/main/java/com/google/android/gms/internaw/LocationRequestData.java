/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

/**
 * The LocationRequest as it is sent to the location service (field 1).
 */
public final class LocationRequestData extends SafeParcelResult {
    public static final Parcelable.Creator<LocationRequestData> CREATOR = new Parcelable.Creator<LocationRequestData>() {
        @Override
        public LocationRequestData createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readHeader(parcel);
            LocationRequest request = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((header & 0xFFFF) == 1) {
                    request = SafeParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.finishHeader(parcel, end);
            return new LocationRequestData(request);
        }

        @Override
        public LocationRequestData[] newArray(int size) {
            return new LocationRequestData[size];
        }
    };

    private final LocationRequest mRequest;

    public LocationRequestData(LocationRequest request) {
        mRequest = request;
    }

    public LocationRequest getRequest() {
        return mRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, mRequest, flags, false);
        SafeParcelWriter.completeHeader(parcel, start);
    }
}
