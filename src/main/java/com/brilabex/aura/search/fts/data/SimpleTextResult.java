/*
 * A search result row that shows only a fixed text and leads nowhere: its title is the text, its
 * map selection is empty and it has no detail. It is parcelled as that one string, and the
 * protected Parcel constructor reads it back through CREATOR.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.SearchDetail;

/**
 * A row that only carries a message, such as "nothing found"; it selects no place.
 */
public class SimpleTextResult extends SearchResult {

    private final String mText;

    public SimpleTextResult(String text) {
        mText = text;
    }

    @Override
    public CharSequence getTitle(int color) {
        // The colour is ignored, so the text shows unstyled; a null text gives a null title.
        return mText;
    }

    @Override
    public MapSelection getSelection() {
        // Choosing this row therefore selects no place on the map.
        return MapSelection.EMPTY;
    }

    @Override
    public SearchDetail getDetail() {
        return null;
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
        // The text is the only state, and the Parcel constructor reads it back in this same
        // position.
        dest.writeString(this.mText);
    }

    protected SimpleTextResult(Parcel in) {
        this.mText = in.readString();
    }

    public static final Parcelable.Creator<SimpleTextResult> CREATOR = new Parcelable.Creator<SimpleTextResult>() {
        @Override
        public SimpleTextResult createFromParcel(Parcel source) {
            return new SimpleTextResult(source);
        }

        @Override
        public SimpleTextResult[] newArray(int size) {
            return new SimpleTextResult[size];
        }
    };
}
