/*
 * Both touch entry points return false while paging is off, so the pager neither intercepts
 * gestures from its children nor drags between pages; setCurrentItem still changes pages.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose swiping can be switched off, leaving the pages to be changed from code only.
 */
public class ManagedViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public ManagedViewPager(Context context) {
        super(context);
    }

    public ManagedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new value applies from the next touch event on.
     */
    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, the pager's own handling never sees the event.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
