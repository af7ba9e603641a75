/*
 * Represents a recently used place built on MemoResult, adding only a preformatted creation string
 * that callers read through getCreatedString. The icon is chosen from the selection type stored by
 * the superclass.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.utils.CategoryIcons;

public class RecentResult extends MemoResult {

    private final String mCreatedString;

    /**
     * Every argument except createdString is passed to MemoResult in that constructor's own order,
     * with the position first and the memo id fourth.
     */
    public RecentResult(long memoId, HighlightedText displayName, String address, long longPosition, int selType, int categoryId, int color, String createdString) {
        super(longPosition, displayName, address, memoId, selType, categoryId, color);
        mCreatedString = createdString;
    }

    @Override
    public int getIcon() {
        final int icon;
        // Only selection type 13 uses the category id to pick its icon. Any type not listed falls
        // back to the general place icon.
        switch (getSelType()) {
            case 10:
                icon = R.drawable.ic_home;
                break;
            case 14:
                icon = R.drawable.ic_work;
                break;
            case 9:
                icon = R.drawable.ic_favorite;
                break;
            case 13:
                icon = CategoryIcons.getCategoryIcon(getCategoryId());
                break;
            default:
                icon = R.drawable.ic_category_place_general;
                break;
        }
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getCreatedString() {
        return mCreatedString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The creation string is written after all of MemoResult's fields. This matches the Parcel
        // constructor, which reads it only after super(in) has consumed the rest.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mCreatedString);
    }

    protected RecentResult(Parcel in) {
        super(in);
        this.mCreatedString = in.readString();
    }

    public static final Parcelable.Creator<RecentResult> CREATOR = new Parcelable.Creator<RecentResult>() {
        @Override
        public RecentResult createFromParcel(Parcel source) {
            return new RecentResult(source);
        }

        @Override
        public RecentResult[] newArray(int size) {
            return new RecentResult[size];
        }
    };
}
