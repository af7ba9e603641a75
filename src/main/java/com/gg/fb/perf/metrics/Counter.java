/*
 * Holds a named long tally that can be flattened into a Parcel and rebuilt from one.
 */
package com.gg.fb.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Counter implements Parcelable {
  private static final Map<String, Counter> counters = new HashMap<>();
  public static final Creator<Counter> CREATOR = new CounterCreator();
  private long count;
  private final String mName;

  /**
   * Reads the name and then the count, the order writeToParcel writes them; reading them in any
   * other order would misread the parcel.
   */
  private Counter(Parcel in) {
    this.mName = in.readString();
    this.count = in.readLong();
  }

  public Counter(String name) {
    this.mName = name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  final long getCount() {
    return this.count;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mName);
    dest.writeLong(this.count);
  }

  /**
   * Adds directly with no bounds check, so a negative value lowers the count and long overflow
   * wraps.
   */
  public final void increment(long incrementBy) {
    this.count += incrementBy;
  }
}
