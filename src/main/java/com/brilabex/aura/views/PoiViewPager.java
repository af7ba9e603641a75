package com.brilabex.aura.views;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager that reports its default page to the listener again after state restore.
 */
public class PoiViewPager extends ManagedViewPager {

    private int mDefaultPage;
    private ViewPager.OnPageChangeListener mListener;

    public PoiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remembers the default page and switches to it.
     * @param item default page number
     */
    public void setDefaultPage(int item){
        mDefaultPage = item;
        setCurrentItem(mDefaultPage);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        //notify the listener again when restored onto the default page
        if (mListener != null && getCurrentItem() == mDefaultPage) {
            mListener.onPageSelected(mDefaultPage);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        // Remembers only the last listener; earlier ones still get normal events but not this
        // restore callback.
        mListener = listener;
    }
}
