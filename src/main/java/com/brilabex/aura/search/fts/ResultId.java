package com.brilabex.aura.search.fts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The core's key of one full-text hit: the kind of data it is (0 country, 1 postal code, 2 city,
 * 3 street, 4 address point, 5 postal address, 6 POI category group, 7 POI category, 8 POI), the
 * map (country ISO code) it comes from and the entry within that map.
 */
public class ResultId implements Parcelable {

    private final int mType;
    private final String mIso;
    private final long mEntry;

    public ResultId(int type, String iso, long entry) {
        mType = type;
        mIso = iso;
        mEntry = entry;
    }

    public int getType() {
        return mType;
    }

    public String getIsoString() {
        return mIso;
    }

    public long getEntry() {
        return mEntry;
    }

    /**
     * A 64-bit hash of the whole key, used as a stable row id.
     */
    public long longHashCode() {
        long hash = 1125899906842597L;
        hash = 31 * hash + mType;
        if (mIso != null) {
            for (int i = 0; i < mIso.length(); i++) {
                hash = 31 * hash + mIso.charAt(i);
            }
        }
        hash = 31 * hash + mEntry;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResultId)) {
            return false;
        }
        ResultId other = (ResultId) o;
        return mType == other.mType && mEntry == other.mEntry
                && (mIso == null ? other.mIso == null : mIso.equals(other.mIso));
    }

    @Override
    public int hashCode() {
        long hash = longHashCode();
        return (int) (hash ^ (hash >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeString(this.mIso);
        dest.writeLong(this.mEntry);
    }

    protected ResultId(Parcel in) {
        this.mType = in.readInt();
        this.mIso = in.readString();
        this.mEntry = in.readLong();
    }

    public static final Parcelable.Creator<ResultId> CREATOR = new Parcelable.Creator<ResultId>() {
        @Override
        public ResultId createFromParcel(Parcel source) {
            return new ResultId(source);
        }

        @Override
        public ResultId[] newArray(int size) {
            return new ResultId[size];
        }
    };
}
