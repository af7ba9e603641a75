package com.brilabex.aura.search.fts.data;

import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.SearchDetail;

/**
 * One row of the search screen: a full-text hit, a favourite, a recent place, a contact or a
 * typed position. Subclasses give the title, the place it selects and its detail; the rest has
 * plain defaults here.
 */
public abstract class SearchResult implements Parcelable {

    /**
     * The title with the matched parts drawn in the given colour; 0 gives the plain text.
     */
    public abstract CharSequence getTitle(int color);

    public abstract MapSelection getSelection();

    /**
     * The place behind the result; may be null when the core has none for it.
     */
    public abstract SearchDetail getDetail();

    public String getTitle() {
        CharSequence title = getTitle(0);
        return title != null ? title.toString() : "";
    }

    /**
     * The title as the detail screen shows it.
     */
    public String getExactTitle() {
        return getTitle();
    }

    public String getTrackingTitle() {
        return getTitle();
    }

    public String getTrackingType() {
        return null;
    }

    public String getIso() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getDistanceString() {
        return null;
    }

    public String getCreatedString() {
        return null;
    }

    public int getCategoryId() {
        return 0;
    }

    /**
     * ARGB colour of the icon background; 0 when the result has none of its own.
     */
    public int getColor() {
        return 0;
    }

    public int getSelType() {
        return 0;
    }

    public int getIcon() {
        return R.drawable.ic_category_place_general;
    }

    /**
     * Stable id of the row; -1 when the result has none.
     */
    public long getItemId() {
        return -1;
    }

    /**
     * The text with each matched part coloured; the plain text when the colour is 0. Parts
     * outside the text are clipped to it.
     */
    protected CharSequence addHighlights(HighlightedText text, int color) {
        final String str = text.getText();
        final int[] highlights = text.getHighlights();
        if (color == 0 || highlights.length < 2) {
            return str;
        }
        SpannableString spannable = new SpannableString(str);
        for (int i = 0; i + 1 < highlights.length; i += 2) {
            int start = Math.max(0, highlights[i]);
            int end = Math.min(str.length(), highlights[i + 1]);
            if (start < end) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
