/*
 * Represents a search hit that is a raw coordinate pair rather than a named place. The latitude
 * and longitude are packed once into a MapSelection. That selection is the single source of
 * position for the title, the map selection and the detail. The address and distance strings are
 * carried along unchanged for display.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fts.SearchDetail;

public class CoordinatesResult extends SearchResult {

    private final MapSelection mSelection;
    private final String mAddress;
    private final String mDistanceString;

    public CoordinatesResult(int latitude, int longitude, String address, String distanceString) {
        // LongPosition takes x first, so longitude goes in as x and latitude as y; getTitle relies
        // on this order when it formats x and y.
        mSelection = MapSelection.createSelectionFromPosition(new LongPosition(longitude, latitude));
        mAddress = address;
        mDistanceString = distanceString;
    }

    @Override
    public CharSequence getTitle(int color) {
        // The title is rebuilt on every call from the stored position. Its colour span covers the
        // whole formatted string, not just matched characters.
        String str = ResourceManager.nativeFormatPosition(mSelection.getPosition().getX(), mSelection.getPosition().getY());
        SpannableString spannable = SpannableString.valueOf(str);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_pin;
    }

    @Override
    public MapSelection getSelection() {
        return mSelection;
    }

    @Override
    public String getTrackingType() {
        return null;
    }

    @Override
    public String getDistanceString() {
        return mDistanceString;
    }

    @Override
    public SearchDetail getDetail() {
        // A bare coordinate has no place information, so the detail pairs the position with
        // PlaceInfo.EMPTY.
        return new SearchDetail(mSelection.getPosition(), null, PlaceInfo.EMPTY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the selection is parcelled, not the original latitude and longitude. The private
        // Parcel constructor reads selection, address and distance in this same order.
        dest.writeParcelable(this.mSelection, flags);
        dest.writeString(this.mAddress);
        dest.writeString(this.mDistanceString);
    }

    private CoordinatesResult(Parcel in) {
        this.mSelection = in.readParcelable(MapSelection.class.getClassLoader());
        this.mAddress = in.readString();
        this.mDistanceString = in.readString();
    }

    public static final Parcelable.Creator<CoordinatesResult> CREATOR = new Parcelable.Creator<CoordinatesResult>() {
        @Override
        public CoordinatesResult createFromParcel(Parcel source) {
            return new CoordinatesResult(source);
        }

        @Override
        public CoordinatesResult[] newArray(int size) {
            return new CoordinatesResult[size];
        }
    };
}
