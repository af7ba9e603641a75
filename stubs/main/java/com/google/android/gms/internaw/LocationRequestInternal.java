/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One start or stop of listener updates as sent to the location service: the operation (field 1),
 * the request (2, starts only), the listener's binder (3) and the binder of the
 * LocationStatusCallback that gets the outcome (4).
 */
public final class LocationRequestInternal extends SafeParcelResult {
    public static final int REQUEST_UPDATES = 1;
    public static final int REMOVE_UPDATES = 2;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    private final int mOperation;
    private final LocationRequestData mRequestData;
    private final IBinder mListener;
    private final IBinder mCallback;

    public LocationRequestInternal(int operation, LocationRequestData requestData, IBinder listener, IBinder callback) {
        mOperation = operation;
        mRequestData = requestData;
        mListener = listener;
        mCallback = callback;
    }

    public int getOperation() {
        return mOperation;
    }

    public LocationRequestData getRequestData() {
        return mRequestData;
    }

    public IBinder getListener() {
        return mListener;
    }

    public IBinder getCallback() {
        return mCallback;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, mOperation);
        SafeParcelWriter.writeParcelable(parcel, 2, mRequestData, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, mListener, false);
        SafeParcelWriter.writeIBinder(parcel, 4, mCallback, false);
        SafeParcelWriter.completeHeader(parcel, start);
    }
}
