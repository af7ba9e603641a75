/*
 * Stand-in for the renamed Firebase library (no registry serves it), with only the members
 * src/main/java/com/gg/fb uses.
 */
package com.gg.fb.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a Counter in the order Counter.writeToParcel writes it: the name, then the count.
 */
final class CounterCreator implements Parcelable.Creator<Counter> {

    @Override
    public Counter createFromParcel(Parcel source) {
        Counter counter = new Counter(source.readString());
        counter.increment(source.readLong());
        return counter;
    }

    @Override
    public Counter[] newArray(int size) {
        return new Counter[size];
    }
}
