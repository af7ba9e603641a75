/*
 * Stand-in for the renamed Play Services location library (no registry serves it), with only the
 * members the app and src/main/java/com/google/android/gms/internaw use.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The location requests whose settings are to be checked.
 */
public final class LocationSettingsRequest {
    private final List<LocationRequest> mLocationRequests;
    private final boolean mAlwaysShow;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
        mLocationRequests = Collections.unmodifiableList(locationRequests);
        mAlwaysShow = alwaysShow;
    }

    public List<LocationRequest> getLocationRequests() {
        return mLocationRequests;
    }

    public boolean isAlwaysShow() {
        return mAlwaysShow;
    }

    public static final class Builder {
        private final List<LocationRequest> mLocationRequests = new ArrayList<>();
        private boolean mAlwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            mLocationRequests.add(request);
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            mAlwaysShow = alwaysShow;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(mLocationRequests), mAlwaysShow);
        }
    }
}
