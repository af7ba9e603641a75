/*
 * Carries one page of an offer from the core to the monetization fragment. showMonetization packs
 * the core's array of pages into a Bundle as a parcelable list, and the list is rebuilt through
 * CREATOR. Each page nests its short features, detail features and product buttons, and those are
 * parcelled in the same stream with their own CREATORs. Every field except the campaign id is
 * fixed at construction.
 */
package com.brilabex.aura.monetization;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;

import java.util.List;

/**
 * One page of the monetization screen, as the core describes it: an html title, a background
 * colour, a short feature list, the full feature list behind "learn more", the product buttons and
 * the codes it is tracked by. A monetization page offers products; any other page (a teaser) has
 * its own dismiss button and may show a picture.
 */
public class MonetizationScreen implements Parcelable {

    private final String mTitle;
    private final int mColor;
    private final String mTrackingCode;
    private final boolean mPrimaryScreen;
    private final boolean mMonetization;
    private final String mImageUrl;
    private final String mMoreButtonTitle;
    private final List<BasicMonetizationFeature> mFeatures;
    private final List<MonetizationFeature> mDetailFeatures;
    private final List<MonetizationScreenProduct> mButtons;
    /**
     * The only field that is not final; setCampaignId can replace it after construction.
     */
    private String mCampaignId;

    public MonetizationScreen(String title, @ColorInt int color, String trackingCode, boolean primaryScreen,
                              boolean monetization, String imageUrl, String moreButtonTitle,
                              List<BasicMonetizationFeature> features, List<MonetizationFeature> detailFeatures,
                              List<MonetizationScreenProduct> buttons, String campaignId) {
        mTitle = title;
        mColor = color;
        mTrackingCode = trackingCode;
        mPrimaryScreen = primaryScreen;
        mMonetization = monetization;
        mImageUrl = imageUrl;
        mMoreButtonTitle = moreButtonTitle;
        mFeatures = features;
        mDetailFeatures = detailFeatures;
        mButtons = buttons;
        mCampaignId = campaignId;
    }

    /**
     * Must read in the order writeToParcel writes. That order is title, colour, tracking code, the
     * two flags, image url, more-button title, the three typed lists and campaign id. Reordering
     * one side alone misreads every later field.
     */
    protected MonetizationScreen(Parcel in) {
        mTitle = in.readString();
        mColor = in.readInt();
        mTrackingCode = in.readString();
        // Each flag travels as one byte. It is written as 1 or 0, and any non-zero byte reads back
        // as true.
        mPrimaryScreen = in.readByte() != 0;
        mMonetization = in.readByte() != 0;
        mImageUrl = in.readString();
        mMoreButtonTitle = in.readString();
        // createTypedArrayList gives null when a null list was written. A page sent without
        // features therefore comes back with null rather than an empty list.
        mFeatures = in.createTypedArrayList(BasicMonetizationFeature.CREATOR);
        mDetailFeatures = in.createTypedArrayList(MonetizationFeature.CREATOR);
        mButtons = in.createTypedArrayList(MonetizationScreenProduct.CREATOR);
        mCampaignId = in.readString();
    }

    public String getTitle() {
        return mTitle;
    }

    public @ColorInt int getColor() {
        return mColor;
    }

    public String getTrackingCode() {
        return mTrackingCode;
    }

    /**
     * Whether the pager opens on this page.
     */
    public boolean isPrimaryScreen() {
        return mPrimaryScreen;
    }

    public boolean isMonetization() {
        return mMonetization;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * The label of the "learn more" link; empty when the page has no full feature list.
     */
    public String getMoreButtonTitle() {
        return mMoreButtonTitle;
    }

    public List<BasicMonetizationFeature> getFeatures() {
        return mFeatures;
    }

    public List<MonetizationFeature> getDetailFeatures() {
        return mDetailFeatures;
    }

    public List<MonetizationScreenProduct> getButtons() {
        return mButtons;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    /**
     * Whatever is set here is also what writeToParcel sends on.
     */
    public void setCampaignId(String campaignId) {
        mCampaignId = campaignId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeInt(mColor);
        dest.writeString(mTrackingCode);
        dest.writeByte((byte) (mPrimaryScreen ? 1 : 0));
        dest.writeByte((byte) (mMonetization ? 1 : 0));
        dest.writeString(mImageUrl);
        dest.writeString(mMoreButtonTitle);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. The matching read therefore needs the same element type's CREATOR.
        dest.writeTypedList(mFeatures);
        dest.writeTypedList(mDetailFeatures);
        dest.writeTypedList(mButtons);
        dest.writeString(mCampaignId);
    }

    /**
     * Parcel and Bundle readers look up this public static field by name to rebuild pages and
     * arrays of pages.
     */
    public static final Creator<MonetizationScreen> CREATOR = new Creator<MonetizationScreen>() {
        @Override
        public MonetizationScreen createFromParcel(Parcel in) {
            return new MonetizationScreen(in);
        }

        @Override
        public MonetizationScreen[] newArray(int size) {
            return new MonetizationScreen[size];
        }
    };
}
