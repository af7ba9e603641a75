/*
 * Lays out a row made of one menu toggle button and the zoom buttons from the layout, and opens or
 * closes the zoom buttons with staggered show/hide animations. The menu button is created in code
 * and moved to the end of the child list. Layout walks the children from last to first, so the
 * menu button takes the starting position and the others extend from it (to the right, or to the
 * left in RTL). Open and close post one delayed task per button on the UI thread, 50 ms apart. The
 * open flag changes only after the last task, and the tasks check that flag. The menu also closes
 * when the window auto-close countdown reaches zero.
 */
package com.brilabex.aura.map.zoomcontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;
import com.brilabex.aura.analytics.providers.ZoomMenuInfinarioProvider;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.AutoCloseListener;

public class ZoomControlsMenu extends ViewGroup implements AutoCloseListener, ZoomControlsMenuButton.MenuClickCallback {

    private final int mButtonSpacing;
    /**
     * Counted once after inflation. If the view is built only in code this stays 0, and measure
     * and layout place nothing.
     */
    private int mButtonsCount;
    private int mMaxButtonHeight;

    private ZoomControlsBaseButton mMenuButton;
    private final Handler mUiHandler = new Handler();

    private boolean mIsMenuOpening;
    private boolean mMenuOpened;
    private boolean mIsRtl = false;

    private Drawable mMenuDrawable;
    private Drawable mCloseDrawable;

    private OnStateChangedCallback mOnStateChangedCallback;

    public ZoomControlsMenu(Context context) {
        super(context);
        // Spacing is zero, so the spacing terms in measure and layout currently add nothing.
        mButtonSpacing = (int) UiUtils.dpToPixels(getResources(), 0);
        init(context);
    }

    public ZoomControlsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mButtonSpacing = (int) UiUtils.dpToPixels(getResources(), 0);
        init(context);
    }

    public ZoomControlsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mButtonSpacing = (int) UiUtils.dpToPixels(getResources(), 0);
        init(context);
    }

    private void init(Context context) {
        mIsRtl = UiUtils.isRtl(context);
        mMenuButton = new ZoomControlsMenuButton(context, this);
        // The base class's plain LayoutParams are replaced by MarginLayoutParams when the view is
        // added, because checkLayoutParams requires margins.
        addView(mMenuButton, super.generateDefaultLayoutParams());
        mMenuDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_plus_minus);
        mCloseDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_cross);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMaxButtonHeight = 0;
        int labelsWidth = 0;
        // INVISIBLE buttons are still measured, so the width stays the same whether the menu is
        // open or closed.
        for (int i = 0; i < mButtonsCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                mMaxButtonHeight = Math.max(mMaxButtonHeight, child.getMeasuredHeight());
                labelsWidth += child.getMeasuredWidth();
            }
        }
        // The vertical padding is added to the width. Only the padding of the two ends matters for
        // the row's horizontal size.
        labelsWidth += mButtonSpacing * (mButtonsCount - 1) + getPaddingTop() +
                getPaddingBottom();

        // For example, three 60 px buttons with no padding give 180, which grows to 185.
        labelsWidth = adjustForOvershoot(labelsWidth);

        final int height = mMaxButtonHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(labelsWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // buttonY is the vertical centre line of the row, measured up from the bottom padding
        // using the tallest button.
        int menuButtonX, buttonY = bottom - top - mMaxButtonHeight / 2 - getPaddingBottom();
        // Places the menu button's bottom edge on the bottom padding.
        int dy = bottom - top - mMenuButton.getMeasuredHeight() - getPaddingBottom();

        if (mIsRtl) {
            menuButtonX = right - left - mMenuButton.getMeasuredWidth() - getPaddingRight();
        } else {
            menuButtonX = buttonY - mMenuButton.getMeasuredWidth() / 2;
        }
        mMenuButton.layout(menuButtonX, dy, menuButtonX + mMenuButton.getMeasuredWidth(),
                dy + mMenuButton.getMeasuredHeight());
        int dx = menuButtonX;
        // Starts from the last child, which is the menu button after onFinishInflate. The menu
        // button is not laid out again, but dx still moves past it, so the first zoom button lands
        // beside it.
        for (int i = mButtonsCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ZoomControlsBaseButton fab = (ZoomControlsBaseButton) child;
            if (fab.getVisibility() == GONE) {
                continue;
            }
            dy = buttonY - fab.getMeasuredHeight() / 2;
            if (fab != mMenuButton) {
                fab.layout(dx, dy, dx + fab.getMeasuredWidth(), dy + fab.getMeasuredHeight());
                // A relayout outside an opening hides the zoom buttons without animation, so a
                // closed menu stays closed.
                if (!mIsMenuOpening) {
                    fab.hide(false);
                }
            }

            if (mIsRtl) {
                dx = dx - fab.getMeasuredWidth() - mButtonSpacing;
            } else {
                dx = dx + fab.getMeasuredWidth() + mButtonSpacing;
            }
        }
    }

    private int adjustForOvershoot(int dimension) {
        // Adds 3 % and truncates. For example, 200 becomes 206.
        return (int) (dimension * 0.03 + dimension);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Moves the menu button to the end of the child list. That makes it the last child, which
        // layout and open() reach first.
        bringChildToFront(mMenuButton);
        mButtonsCount = getChildCount();
    }

    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    protected MarginLayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof MarginLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached menu is never asked to close.
        WndEventsReceiver.registerAutoCloseListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WndEventsReceiver.unregisterAutoCloseListener(this);
    }

    @Override
    public void onAutoCloseReset() {

    }

    @Override
    public void onAutoClose(Integer tick, Boolean shouldShowCountdown) {
        // Closing an already closed menu returns at once, so later ticks at zero or below do
        // nothing.
        if (tick <= 0) {
            close(true);
        }
    }

    @Override
    public void toggleMenu() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (mMenuOpened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    public void open(boolean animate) {
        // mMenuOpened turns true only after the final delayed task. A second open() within that
        // window passes this check and schedules the buttons again.
        if (mMenuOpened) {
            return;
        }

        InfinarioAnalyticsLogger.getInstance(getContext()).track("Map item actions",
                new MapItemsInfinarioProvider(getContext(), "zoom menu open"));

        if (mOnStateChangedCallback != null) {
            mOnStateChangedCallback.onOpen();
        }

        UiUtils.setImageDrawableWithFade(mMenuButton, mCloseDrawable, 300);

        int delayCounter = 0;
        int totalItems = 0;
        mIsMenuOpening = true;

        // Visible buttons get delays 0, 50, 100 ms and so on. The menu button comes first and
        // takes the 0 ms slot, but its task skips it. For example, with a menu button and three
        // zoom buttons, the zoom buttons show at 50, 100 and 150 ms, and the flag is set at (4 +
        // 1) × 50 = 250 ms.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            if (child instanceof ZoomControlsBaseButton) {
                if (child.getVisibility() == GONE) {
                    continue;
                }

                totalItems++;
                final ZoomControlsBaseButton fab = (ZoomControlsBaseButton) child;

                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips a show that runs after the menu has already finished opening.
                        if (fab != mMenuButton && !mMenuOpened) {
                            fab.show(animate);
                        }
                    }
                }, delayCounter);
                delayCounter += 50;
            }
        }

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMenuOpened = true;
            }
        }, ++totalItems * 50);
    }

    public void close(boolean animate) {
        // A close called during the opening window is ignored, because the flag is not yet set.
        if (!mMenuOpened) {
            return;
        }

        UiUtils.setImageDrawableWithFade(mMenuButton, mMenuDrawable, 300);

        int delayCounter = 0;
        int totalItems = 0;
        mIsMenuOpening = false;
        boolean isUsed = false;

        // Walks forward, so buttons hide in the reverse of the order they were shown, and the menu
        // button, as the last child, gets the longest delay.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child instanceof ZoomControlsBaseButton) {
                if (child.getVisibility() == GONE) {
                    continue;
                }

                totalItems++;
                final ZoomControlsBaseButton fab = (ZoomControlsBaseButton) child;

                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips a hide if the menu has already finished closing.
                        if (fab != mMenuButton && mMenuOpened) {
                            fab.hide(animate);
                        }
                    }
                }, delayCounter);
                delayCounter += 50;

                // Becomes true if any zoom button was released since it was last shown. The menu
                // button is excluded.
                if (!isUsed && !(fab instanceof ZoomControlsMenuButton)) {
                    isUsed = fab.isButtonUsed();
                }
            }
        }

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Listeners are told about the close only after the last hide is due. The
                // analytics below are logged at once.
                mMenuOpened = false;
                if (mOnStateChangedCallback != null) {
                    mOnStateChangedCallback.onClose();
                }
            }
        }, ++totalItems * 50);

        InfinarioAnalyticsLogger.getInstance(getContext()).track("Zoom menu actions",
                new ZoomMenuInfinarioProvider(getContext(), isUsed ? "closed after some action" : "closed without any action"));
    }

    public void setOnStateChangedCallback(OnStateChangedCallback onStateChangedCallback) {
        // Holds only one listener; a new one replaces the old, and null turns the callbacks off.
        mOnStateChangedCallback = onStateChangedCallback;
    }

    public interface OnStateChangedCallback {
        void onOpen();
        void onClose();
    }
}
