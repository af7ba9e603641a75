/*
 * Parcelable creator that rebuilds a Trace from a Parcel by passing true to its constructor, and
 * makes Trace arrays.
 */
package com.gg.fb.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelTraceCreator implements Parcelable.Creator {
    ParcelTraceCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Trace(source, true);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Trace[size];
    }
}
