/*
 * Makes an edit text that shows a clear icon at its right edge while it is focused and non-empty,
 * and empties the field when that icon is tapped. initClearIcon registers the object as its own
 * touch, focus and text listener through super. The public setters are overridden to store the
 * caller's listener, which is then forwarded to from the internal callbacks instead of replacing
 * them. Only one external listener of each kind is held, and a later call replaces the earlier
 * one.
 */
package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

public class SClearableEditText extends SEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {

    private OnClearListener mOnClearListener;
    private View.OnTouchListener mTouchListener;
    private View.OnFocusChangeListener mFocusListener;
    private TextWatcher mTextWatcher;
    private Drawable mClearDrawable;

    public SClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    /**
     * Stored rather than registered so the internal touch handling stays attached; onTouch
     * forwards to it first.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        mTouchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        mFocusListener = l;
    }

    /**
     * Keeps a single watcher, so a second call replaces the first.
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        mTextWatcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
    }

    /**
     * The caller's watcher runs before the icon is updated; setClearIconVisible also requires
     * focus, so typing into an unfocused field shows no icon.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }

        setClearIconVisible(!isEmpty(s));
    }

    /**
     * The caller's touch listener result does not change the return value, which depends only on a
     * release over the clear icon.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(v, event);
        }

        // Hit area example: with width 500, right padding 20 and a 48-pixel icon, x from 432 to
        // 480 counts.
        int x = (int) event.getX();
        // Index 2 is the right compound drawable, which is non-null only while the clear icon is
        // shown.
        final boolean tappedX = getCompoundDrawables()[2] != null && x >= (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())
                && x <= (getWidth() - getPaddingRight());

        // Only the icon while shown counts; a release in that area of a field without it is a plain tap.
        if ((event.getAction() == MotionEvent.ACTION_UP) && tappedX) {
            if (mOnClearListener != null) {
                mOnClearListener.onClearText();
            }
            // The clear listener runs before the text is emptied, and setText("") then fires
            // onTextChanged, which hides the icon.
            setText("");
            // Returning true consumes the release; false lets the normal edit-text touch handling
            // run.
            return true;
        } else {
            return false;
        }
    }

    /**
     * The icon is updated before the caller's focus listener is told.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && !isEmpty(getText()));
        if (mFocusListener != null) {
            mFocusListener.onFocusChange(v, hasFocus);
        }
    }

    private boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so they are set to its intrinsic
     * size first or it would not be drawn at a usable size.
     */
    private void initClearIcon() {
        mClearDrawable = UiUtils.getVectorDrawableWithColorResTint(getContext(),
                R.drawable.ic_x_button, R.color.searchClearIcon);
        mClearDrawable.setBounds(0, 0,
                mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        setCompoundDrawables(null, null, hasFocus() ? mClearDrawable : null, null);
        setClearIconVisible(!isEmpty(getText()));

        // The super versions are needed because the overridden setters would store this object as
        // its own forwarded listener, making onTouch and onFocusChange call themselves without
        // end.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    /**
     * Focus is checked here too, so visible set to true still hides the icon when the field is
     * unfocused.
     */
    private void setClearIconVisible(boolean visible) {
        setCompoundDrawables(null, null, hasFocus() && visible ? mClearDrawable : null, null);
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        mOnClearListener = onClearListener;
    }

    /**
     * Called when the clear icon is released over, before the text is emptied.
     */
    public interface OnClearListener {
        void onClearText();
    }
}
