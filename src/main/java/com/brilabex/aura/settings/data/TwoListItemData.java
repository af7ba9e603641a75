package com.brilabex.aura.settings.data;

/**
 * One row of a two-column settings list: a label on the left and its value on the right.
 */
public class TwoListItemData {

    private final String mLeft;
    private final String mRight;

    public TwoListItemData(String left, String right) {
        mLeft = left;
        mRight = right;
    }

    public String getLeft() {
        return mLeft;
    }

    public String getRight() {
        return mRight;
    }
}
