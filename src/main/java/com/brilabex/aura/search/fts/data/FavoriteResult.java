/*
 * Extends the memo-based result for saved favourites, which may also be stored routes. A non-empty
 * itinerary string marks a route and switches both the icon and the address source. The distance
 * string and the itinerary are appended after MemoResult's own parcel data.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class FavoriteResult extends MemoResult {

    private final String mItinerary;
    private final String mDistanceString;

    public FavoriteResult(long memoId, HighlightedText displayName, String address, long longPosition, int selType, int categoryId, int color, String routeItinerary, String distanceString) {
        super(longPosition, displayName, address, memoId, selType, categoryId, color);
        mItinerary = routeItinerary;
        mDistanceString = distanceString;
    }

    public boolean isRoute() {
        return !TextUtils.isEmpty(mItinerary);
    }

    public String getItinerary() {
        return mItinerary;
    }

    @Override
    public String getAddress() {
        // A route with a non-empty own address uses that address. In every other case, including
        // plain favourites, MemoResult's address is returned.
        return (isRoute() && !TextUtils.isEmpty(mAddress)) ? mAddress : super.getAddress();
    }

    @Override
    public int getIcon() {
        return isRoute() ? R.drawable.ic_route : R.drawable.ic_favorite;
    }

    @Override
    public int getSelType() {
        // This override always returns 9, whatever selType was passed to the constructor.
        return 9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDistanceString() {
        return mDistanceString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, then distance and itinerary follow. The Parcel
        // constructor reads them in that order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.mDistanceString);
        dest.writeString(this.mItinerary);
    }

    protected FavoriteResult(Parcel in) {
        super(in);
        this.mDistanceString = in.readString();
        this.mItinerary = in.readString();
    }

    public static final Parcelable.Creator<FavoriteResult> CREATOR = new Parcelable.Creator<FavoriteResult>() {
        @Override
        public FavoriteResult createFromParcel(Parcel source) {
            return new FavoriteResult(source);
        }

        @Override
        public FavoriteResult[] newArray(int size) {
            return new FavoriteResult[size];
        }
    };
}
