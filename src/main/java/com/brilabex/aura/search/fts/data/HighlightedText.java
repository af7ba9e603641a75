package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text as the core matched it: the text and the parts that matched the typed words, given as
 * pairs of start (inclusive) and end (exclusive) character offsets.
 */
public class HighlightedText implements Parcelable {

    private final String mText;
    private final int[] mHighlights;

    public HighlightedText(String text, int[] highlights) {
        mText = text != null ? text : "";
        mHighlights = highlights != null ? highlights : new int[0];
    }

    public String getText() {
        return mText;
    }

    /**
     * Start and end offsets, two numbers per matched part.
     */
    public int[] getHighlights() {
        return mHighlights;
    }

    @Override
    public String toString() {
        return mText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mText);
        dest.writeIntArray(this.mHighlights);
    }

    protected HighlightedText(Parcel in) {
        this.mText = in.readString();
        this.mHighlights = in.createIntArray();
    }

    public static final Parcelable.Creator<HighlightedText> CREATOR = new Parcelable.Creator<HighlightedText>() {
        @Override
        public HighlightedText createFromParcel(Parcel source) {
            return new HighlightedText(source);
        }

        @Override
        public HighlightedText[] newArray(int size) {
            return new HighlightedText[size];
        }
    };
}
