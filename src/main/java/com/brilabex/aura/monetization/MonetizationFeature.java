/*
 * Holds one detail feature of an offer as fixed values. As a Parcelable it travels nested inside a
 * MonetizationScreen parcel, and MonetizationScreen reads it back through this class's CREATOR.
 */
package com.brilabex.aura.monetization;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * One feature of the full feature list of a monetization screen: a title, an html text (empty for
 * a section header), an icon, a picture shown in its detail dialog and the code it is tracked by.
 */
public class MonetizationFeature implements Parcelable {

    private final String mTitle;
    private final String mText;
    private final String mImageUrl;
    /**
     * A drawable resource id, parcelled as a plain int like any other number.
     */
    private final int mIcon;
    private final String mTrackingCode;

    public MonetizationFeature(String title, String text, String imageUrl, @DrawableRes int icon, String trackingCode) {
        mTitle = title;
        mText = text;
        mImageUrl = imageUrl;
        mIcon = icon;
        mTrackingCode = trackingCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, text, image url, icon, tracking
     * code. Changing one side without the other shifts every later field.
     */
    protected MonetizationFeature(Parcel in) {
        mTitle = in.readString();
        mText = in.readString();
        mImageUrl = in.readString();
        mIcon = in.readInt();
        mTrackingCode = in.readString();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public @DrawableRes int getIcon() {
        return mIcon;
    }

    public String getTrackingCode() {
        return mTrackingCode;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mText);
        dest.writeString(mImageUrl);
        dest.writeInt(mIcon);
        dest.writeString(mTrackingCode);
    }

    /**
     * Parcel readers such as createTypedArrayList need this public static field under this name to
     * rebuild instances and arrays.
     */
    public static final Creator<MonetizationFeature> CREATOR = new Creator<MonetizationFeature>() {
        @Override
        public MonetizationFeature createFromParcel(Parcel in) {
            return new MonetizationFeature(in);
        }

        @Override
        public MonetizationFeature[] newArray(int size) {
            return new MonetizationFeature[size];
        }
    };
}
