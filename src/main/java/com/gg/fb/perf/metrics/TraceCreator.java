/*
 * Parcelable creator that rebuilds a Trace from a Parcel by passing false to its constructor, and
 * makes Trace arrays.
 */
package com.gg.fb.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

final class TraceCreator implements Parcelable.Creator {
    TraceCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Trace(source, false);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Trace[size];
    }
}
