package com.brilabex.aura.search.fts;

import io.realm.RealmObject;

/**
 * What is recorded about one chosen search result, to learn how well the search finds what
 * people look for: the typed text, the result and its place in the list, where the user was when
 * searching, and, when the user then navigated to it, where the drive really ended. The records
 * are kept in the app's Realm.
 */
public class SearchTrackingData extends RealmObject {

    private long mTimestamp;
    private String mSearchText;
    private String mResultTitle;
    private String mResultType;
    private String mSource;
    private String mIso;
    private long mResultPosition;
    private int mResultIndex;
    private long mSearchPosition;
    private boolean mNavigating;
    private long mFinalPosition;

    public SearchTrackingData() {
    }

    public SearchTrackingData(long timestamp, String searchText, String resultTitle, String resultType, String source,
                              String iso, long resultPosition, int resultIndex, long searchPosition) {
        mTimestamp = timestamp;
        mSearchText = searchText;
        mResultTitle = resultTitle;
        mResultType = resultType;
        mSource = source;
        mIso = iso;
        mResultPosition = resultPosition;
        mResultIndex = resultIndex;
        mSearchPosition = searchPosition;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public String getResultTitle() {
        return mResultTitle;
    }

    public String getResultType() {
        return mResultType;
    }

    public String getSource() {
        return mSource;
    }

    public String getIso() {
        return mIso;
    }

    public long getResultPosition() {
        return mResultPosition;
    }

    public int getResultIndex() {
        return mResultIndex;
    }

    public long getSearchPosition() {
        return mSearchPosition;
    }

    public boolean isNavigating() {
        return mNavigating;
    }

    public void setNavigating(boolean navigating) {
        mNavigating = navigating;
    }

    public long getFinalPosition() {
        return mFinalPosition;
    }

    public void setFinalPosition(long finalPosition) {
        mFinalPosition = finalPosition;
    }

    @Override
    public String toString() {
        return "time: " + mTimestamp
                + "\ntext: " + mSearchText
                + "\nresult: " + mResultTitle + " (" + mResultType + ", " + mIso + ")"
                + "\nsource: " + mSource + ", index: " + mResultIndex
                + "\nresult position: " + mResultPosition
                + "\nsearch position: " + mSearchPosition
                + "\nnavigating: " + mNavigating
                + "\nfinal position: " + mFinalPosition;
    }
}
