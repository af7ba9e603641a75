package com.getkeepsafe.taptargetview;

import android.support.annotation.ColorRes;
import android.view.View;

/**
 * Stand-in for TapTargetView's com.getkeepsafe.taptargetview.TapTarget (its served build needs
 * androidx, which doesn't mix with the support library used here): the view to highlight, its
 * title and description, and how the overlay looks. Colours are colour resources, sizes are sp
 * (text) and dp (target radius).
 */
public class TapTarget {

    final View mView;
    final CharSequence mTitle;
    final CharSequence mDescription;

    @ColorRes int mOuterCircleColorRes;
    @ColorRes int mTextColorRes;
    @ColorRes int mDescriptionTextColorRes;
    @ColorRes int mDimColorRes;
    int mTitleTextSize = 20;
    int mDescriptionTextSize = 18;
    int mTargetRadius = 44;
    boolean mDrawShadow;
    boolean mCancelable = true;
    boolean mTintTarget = true;
    boolean mTransparentTarget;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        mView = view;
        mTitle = title;
        mDescription = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(@ColorRes int color) {
        mOuterCircleColorRes = color;
        return this;
    }

    /** Colour of both texts, unless descriptionTextColor is set. */
    public TapTarget textColor(@ColorRes int color) {
        mTextColorRes = color;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        mTitleTextSize = sp;
        return this;
    }

    public TapTarget descriptionTextColor(@ColorRes int color) {
        mDescriptionTextColorRes = color;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        mDescriptionTextSize = sp;
        return this;
    }

    public TapTarget dimColor(@ColorRes int color) {
        mDimColorRes = color;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        mDrawShadow = draw;
        return this;
    }

    /** Whether a tap outside the target cancels the overlay. */
    public TapTarget cancelable(boolean status) {
        mCancelable = status;
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        mTintTarget = tint;
        return this;
    }

    /** Whether the target view shows through the overlay. */
    public TapTarget transparentTarget(boolean transparent) {
        mTransparentTarget = transparent;
        return this;
    }

    public TapTarget targetRadius(int dp) {
        mTargetRadius = dp;
        return this;
    }
}
