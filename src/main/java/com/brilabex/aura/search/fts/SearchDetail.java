package com.brilabex.aura.search.fts;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;

/**
 * Where a search result lies and what is known of the place. When the core could not find the
 * exact address (a house number it doesn't know), it gives the nearest one it found as the
 * matched name and the match is not exact.
 */
public class SearchDetail implements Parcelable {

    private final LongPosition mPosition;
    private final String mMatchedName;
    private final PlaceInfo mPlaceInfo;

    /**
     * @param matchedName the name the core matched instead of the typed one; null for an exact match
     */
    public SearchDetail(LongPosition position, String matchedName, PlaceInfo placeInfo) {
        mPosition = position;
        mMatchedName = matchedName;
        mPlaceInfo = placeInfo;
    }

    public LongPosition getPosition() {
        return mPosition;
    }

    public String getMatchedName() {
        return mMatchedName;
    }

    public boolean isExactMatch() {
        return mMatchedName == null;
    }

    public PlaceInfo getPlaceInfo() {
        return mPlaceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mPosition, flags);
        dest.writeString(this.mMatchedName);
        dest.writeParcelable(this.mPlaceInfo, flags);
    }

    protected SearchDetail(Parcel in) {
        this.mPosition = in.readParcelable(LongPosition.class.getClassLoader());
        this.mMatchedName = in.readString();
        this.mPlaceInfo = in.readParcelable(PlaceInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchDetail> CREATOR = new Parcelable.Creator<SearchDetail>() {
        @Override
        public SearchDetail createFromParcel(Parcel source) {
            return new SearchDetail(source);
        }

        @Override
        public SearchDetail[] newArray(int size) {
            return new SearchDetail[size];
        }
    };
}
