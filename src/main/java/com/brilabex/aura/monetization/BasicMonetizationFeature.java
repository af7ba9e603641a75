package com.brilabex.aura.monetization;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of the short feature list on a monetization screen page: an html title and, when it has
 * an icon, a tick (available in the offered product) or a cross (not available).
 */
public class BasicMonetizationFeature implements Parcelable {

    private final String mTitle;
    private final boolean mHasIcon;
    private final boolean mAvailable;

    public BasicMonetizationFeature(String title, boolean hasIcon, boolean available) {
        mTitle = title;
        mHasIcon = hasIcon;
        mAvailable = available;
    }

    protected BasicMonetizationFeature(Parcel in) {
        mTitle = in.readString();
        mHasIcon = in.readByte() != 0;
        mAvailable = in.readByte() != 0;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasIcon() {
        return mHasIcon;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeByte((byte) (mHasIcon ? 1 : 0));
        dest.writeByte((byte) (mAvailable ? 1 : 0));
    }

    public static final Creator<BasicMonetizationFeature> CREATOR = new Creator<BasicMonetizationFeature>() {
        @Override
        public BasicMonetizationFeature createFromParcel(Parcel in) {
            return new BasicMonetizationFeature(in);
        }

        @Override
        public BasicMonetizationFeature[] newArray(int size) {
            return new BasicMonetizationFeature[size];
        }
    };
}
