package com.brilabex.aura.map.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.notification.data.NotificationCenterItem;
import com.brilabex.aura.views.RouteNotificationView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The column of notification rows shown during navigation, one RouteNotificationView per item,
 * top down in the core's order. The core hands over the whole current list through
 * onNotificationCenterChanged; every attached view shows it, and a view attached later shows the
 * latest list.
 */
public class NotificationCenterView extends LinearLayout {

    private static final CopyOnWriteArrayList<NotificationCenterView> sAttachedViews = new CopyOnWriteArrayList<>();
    private static NotificationCenterItem[] sItems = new NotificationCenterItem[0];

    public NotificationCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NotificationCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Called by the core with all items now in the notification center, an empty array or null
     * when there are none. The views are updated later on the UI thread.
     */
    public static void onNotificationCenterChanged(final NotificationCenterItem[] items) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sItems = items != null ? items : new NotificationCenterItem[0];
                for (NotificationCenterView view : sAttachedViews) {
                    view.showItems(sItems);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sAttachedViews.addIfAbsent(this);
        showItems(sItems);
    }

    /**
     * Items that add their row only where it fits are placed again, after layout, in the new height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            post(new Runnable() {
                @Override
                public void run() {
                    showItems(sItems);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sAttachedViews.remove(this);
    }

    /**
     * Rebuilds the rows; each item decides itself whether its row is added.
     */
    void showItems(NotificationCenterItem[] items) {
        removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (NotificationCenterItem item : items) {
            final RouteNotificationView row = (RouteNotificationView) inflater.inflate(R.layout.layout_route_notification_item, this, false);
            row.updateContent(item);
            item.addViewToHierarchy(this, row);
        }
    }

    /**
     * Height of the rows shown, with this view's padding.
     */
    public int getTotalContentHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                height += getChildHeight(child);
            }
        }
        return height;
    }

    /**
     * Height the row takes in this view, with its margins, measured at this view's width if it
     * hasn't been laid out yet.
     */
    public int getChildHeight(View child) {
        if (child.getMeasuredHeight() == 0) {
            final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            final int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int height = child.getMeasuredHeight();
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            height += ((MarginLayoutParams) params).topMargin + ((MarginLayoutParams) params).bottomMargin;
        }
        return height;
    }

    /**
     * Adds the view at the index (-1 for the end), first taking it out of any parent it still has.
     */
    public void addViewSafely(View view, int index) {
        final ViewGroup oldParent = (ViewGroup) view.getParent();
        if (oldParent != null) {
            oldParent.removeView(view);
        }
        addView(view, index);
    }
}
