/*
 * Wraps one stored place as a search row, keeping its packed position, highlighted name, address,
 * memo id, selection type, category and colour. Title, selection, detail and tracking text are
 * built from these fields on each call. getAddress filters the address, and getDetail and
 * getTrackingTitle reuse that filtered value. Subclasses must pass a non-null display name, since
 * the title, address, detail and toString read it without a check.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.SearchDetail;

/**
 * A place from the core's memo store (a favourite or a recent) that matched the typed text. Two
 * memo results are equal when they stand at the same position, so a place that is both a
 * favourite and a recent is listed once.
 */
public abstract class MemoResult extends SearchResult {

    /**
     * Packed native position; it alone decides equality and the hash code.
     */
    private final long mPosition;
    private final HighlightedText mDisplayName;
    protected final String mAddress;
    private final long mMemoId;
    private final int mSelType;
    private final int mCategoryId;
    private final int mColor;

    public MemoResult(long longPosition, HighlightedText displayName, String address, long memoId, int selType, int categoryId, int color) {
        mPosition = longPosition;
        mDisplayName = displayName;
        mAddress = address;
        mMemoId = memoId;
        mSelType = selType;
        mCategoryId = categoryId;
        mColor = color;
    }

    @Override
    public CharSequence getTitle(int color) {
        return addHighlights(mDisplayName, color);
    }

    /**
     * The stored address, left out when it only repeats the name.
     */
    @Override
    public String getAddress() {
        // Example: name "Home" and address "Home" give null, so the detail and the tracking title
        // carry no address.
        if (TextUtils.isEmpty(mAddress) || mAddress.equals(mDisplayName.getText())) {
            return null;
        }
        return mAddress;
    }

    @Override
    public MapSelection getSelection() {
        // Calls getSelType() rather than reading mSelType, so a subclass that overrides it changes
        // the selection too.
        return new MapSelection(mPosition, getSelType(), mMemoId);
    }

    @Override
    public SearchDetail getDetail() {
        PlaceInfo placeInfo = new PlaceInfo(null, mCategoryId, mDisplayName.getText(), getAddress());
        return new SearchDetail(new LongPosition(mPosition), null, placeInfo);
    }

    @Override
    public String getTrackingTitle() {
        StringBuilder builder = new StringBuilder(mDisplayName.getText());
        String address = getAddress();
        if (!TextUtils.isEmpty(address)) {
            // The separator is only added when the name is non-empty: name "" and address "Main St
            // 1" give "Main St 1".
            builder.append(builder.length() > 0 ? ", " : "").append(address);
        }
        return builder.toString();
    }

    @Override
    public String getTrackingType() {
        // Any non-zero category counts as a POI.
        return mCategoryId != 0 ? "POI" : "address";
    }

    @Override
    public long getItemId() {
        return mMemoId;
    }

    @Override
    public int getSelType() {
        return mSelType;
    }

    @Override
    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MemoResult)) {
            return false;
        }
        // Only the position is compared; name, memo id and type are ignored. hashCode folds the
        // same long, upper 32 bits XOR lower, so equal results hash alike.
        return mPosition == ((MemoResult) o).mPosition;
    }

    @Override
    public int hashCode() {
        return (int) (mPosition ^ (mPosition >>> 32));
    }

    @Override
    public String toString() {
        return mDisplayName.getText();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order; changing one order
        // without the other mixes up the values.
        dest.writeLong(this.mPosition);
        dest.writeParcelable(this.mDisplayName, flags);
        dest.writeString(this.mAddress);
        dest.writeLong(this.mMemoId);
        dest.writeInt(this.mSelType);
        dest.writeInt(this.mCategoryId);
        dest.writeInt(this.mColor);
    }

    protected MemoResult(Parcel in) {
        this.mPosition = in.readLong();
        this.mDisplayName = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mAddress = in.readString();
        this.mMemoId = in.readLong();
        this.mSelType = in.readInt();
        this.mCategoryId = in.readInt();
        this.mColor = in.readInt();
    }
}
