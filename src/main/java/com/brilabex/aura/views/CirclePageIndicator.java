/*
 * Draws one dot per page of the bound ViewPager and listens to that pager for page changes. The
 * scroll callbacks store the page and the fraction scrolled, and onDraw uses them to place the
 * filled dot. The page count is read from the pager's adapter at each measure and draw. With no
 * pager or no adapter it measures as an empty row and draws nothing, so dots appear only after
 * setViewPager.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.views.helper.PageIndicator;

/**
 * Row of dots, one per page of the bound pager; the dot of the current page is filled and slides
 * towards the next one while the pager scrolls.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius is 4 dp and the gap between dots 8 dp, converted with the screen density; at density
     * 2 that is 8 px and 16 px.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mGap = 8 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing; a previous pager gets its listener removed,
        // so it no longer moves the dot.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        mPageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        final PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getPageCount();
        // With 3 pages, 8 px radius and 16 px gap: 3*16 + 2*16 + 1 = 81 px plus padding; the extra
        // 1 covers truncation to int, and max keeps zero pages from giving a negative gap.
        final int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        final int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Distance between the centres of neighbouring dots.
        final float step = 2 * mRadius + mGap;
        final float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        // The row is centred in the space between the paddings.
        final float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
        final float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPaintPage);
        }
        // The filled dot sits at page plus offset steps: page 1 with offset 0.5 puts it halfway
        // between dots 1 and 2.
        canvas.drawCircle(left + (mCurrentPage + mPageOffset) * step, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, position is the left of the two pages in view and positionOffset the
        // fraction towards the next.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A settled page has no offset, so the filled dot snaps onto that page's dot.
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
