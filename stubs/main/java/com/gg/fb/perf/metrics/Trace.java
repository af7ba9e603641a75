/*
 * Stand-in for the renamed Firebase library (no registry serves it), with only the members
 * src/main/java/com/gg/fb uses.
 */
package com.gg.fb.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named span of time with its counters, nested traces and attributes, as TraceEncoder turns it
 * into a message.
 */
public class Trace implements Parcelable {
    public static final Parcelable.Creator<Trace> CREATOR = new TraceCreator();
    /**
     * Reads traces that are only data: the subtraces of a trace.
     */
    static final Parcelable.Creator<Trace> DATA_ONLY_CREATOR = new ParcelTraceCreator();

    private final String mName;
    private final Timer mStartTime;
    private final Timer mEndTime;
    private final Map<String, Counter> mCounters = new LinkedHashMap<>();
    private final List<Trace> mSubtraces = new ArrayList<>();
    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    /**
     * isDataOnly marks a trace read only as data (a subtrace), which is never reported itself;
     * nothing is reported here, so both kinds are read alike.
     */
    Trace(Parcel in, boolean isDataOnly) {
        mName = in.readString();
        mStartTime = Timer.CREATOR.createFromParcel(in);
        mEndTime = Timer.CREATOR.createFromParcel(in);
        int counters = in.readInt();
        for (int i = 0; i < counters; i++) {
            String key = in.readString();
            mCounters.put(key, Counter.CREATOR.createFromParcel(in));
        }
        in.readTypedList(mSubtraces, DATA_ONLY_CREATOR);
        int attributes = in.readInt();
        for (int i = 0; i < attributes; i++) {
            String key = in.readString();
            mAttributes.put(key, in.readString());
        }
    }

    public String getName() {
        return mName;
    }

    Timer getStartTime() {
        return mStartTime;
    }

    Timer getEndTime() {
        return mEndTime;
    }

    Map<String, Counter> getCounters() {
        return Collections.unmodifiableMap(mCounters);
    }

    List<Trace> getSubtraces() {
        return Collections.unmodifiableList(mSubtraces);
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(mAttributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        mStartTime.writeToParcel(dest, flags);
        mEndTime.writeToParcel(dest, flags);
        dest.writeInt(mCounters.size());
        for (Map.Entry<String, Counter> entry : mCounters.entrySet()) {
            dest.writeString(entry.getKey());
            entry.getValue().writeToParcel(dest, flags);
        }
        dest.writeTypedList(mSubtraces);
        dest.writeInt(mAttributes.size());
        for (Map.Entry<String, String> entry : mAttributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * A point in time: wall clock microseconds for the record, and microseconds of the monotonic
     * clock for durations.
     */
    static final class Timer implements Parcelable {
        static final Parcelable.Creator<Timer> CREATOR = new Parcelable.Creator<Timer>() {
            @Override
            public Timer createFromParcel(Parcel in) {
                return new Timer(in.readLong(), in.readLong());
            }

            @Override
            public Timer[] newArray(int size) {
                return new Timer[size];
            }
        };

        private final long mMicros;
        private final long mHighResMicros;

        Timer() {
            this(System.currentTimeMillis() * 1000L, SystemClock.elapsedRealtimeNanos() / 1000L);
        }

        private Timer(long micros, long highResMicros) {
            mMicros = micros;
            mHighResMicros = highResMicros;
        }

        long getMicros() {
            return mMicros;
        }

        long getDurationMicros(Timer end) {
            return end.mHighResMicros - mHighResMicros;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mMicros);
            dest.writeLong(mHighResMicros);
        }
    }
}
