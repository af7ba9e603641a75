/*
 * Row of a notification list that shows a tinted icon and text for one notification item.
 * updateContent stores the item as the view's tag, enables or disables the row from the item,
 * tints the icon by that state and may start a blinking text animation. A click listener added on
 * attach forwards clicks to the tagged item. The row also reports measure passes that shrink its
 * height to an optional listener, and exposes an orientation index read from its attributes.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.notification.data.NotificationCenterItem;
import com.brilabex.aura.views.font_specials.STextView;

public class RouteNotificationView extends LinearLayout {
    private ImageView mIconView;
    private STextView mTextView;
    /**
     * -1 means no orientation attribute was given; the one-argument constructor skips init and
     * keeps this value.
     */
    private int mOrientationIndex = -1;
    private HeightDecreaseListener mHeightListener;
    private int mDayNightIconColor;

    /**
     * Fired only when a measure pass gives a smaller height than the pass before it.
     */
    public interface HeightDecreaseListener {
        void onHeightChanged(View v);
    }

    public RouteNotificationView(Context context) {
        super(context);
    }

    public RouteNotificationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RouteNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RouteNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the orientation from the first styleable attribute and logs when it is missing. It
     * resolves the theme's item primary color once, so later tints need no theme lookup.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RouteNotificationView, defStyleAttr, defStyleRes);
        mOrientationIndex = a.getInt(0, -1);
        if (mOrientationIndex == -1) {
            Log.e(getClass().getName(), "Notification item with undefined orientation");
        }
        a.recycle();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.attr.itemPrimaryColor, typedValue, true);
        mDayNightIconColor = typedValue.data;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height from the previous pass, 0 before the first, so the first measure never reports.
        // For example, 120 then 80 fires the listener, while 80 then 120 does not.
        int prevHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeightListener != null && getMeasuredHeight() < prevHeight) {
            mHeightListener.onHeightChanged(this);
        }
    }

    public void setHeightListener(HeightDecreaseListener listener) {
        mHeightListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, and updateContent and setEnabled rely on these
        // lookups.
        mIconView = (ImageView) findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notificationImageView);
        mTextView = (STextView) findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notificationTextView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item last passed to updateContent.
                NotificationCenterItem item = (NotificationCenterItem) getTag();
                item.onClick(getContext());
            }
        });
    }

    public void updateContent(NotificationCenterItem item) {
        setTag(item);
        // The enabled state is set before the tint is computed because getTintColor reads it: a
        // non-clickable item gets a white icon, and a clickable one gets the theme color.
        setEnabled(item.isClickable());
        Context context = getContext();

        mIconView.setImageDrawable(UiUtils.getVectorDrawableWithTint(context, item.getIcon(), getTintColor(context)));

        mTextView.setText(item.getText());

        setBlinkingAnimation(item);
    }

    private int getTintColor(Context context) {
        return !isEnabled() ? UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.white) : mDayNightIconColor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIconView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    private void setBlinkingAnimation(NotificationCenterItem item) {
        if (item.hasBlinkingText()) {
            // Fades the text from invisible to opaque over one second and back again, repeating
            // forever, so one full blink takes two seconds.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);

            mTextView.startAnimation(anim);
        }
    }

    public int getOrientationIndex() {
        return mOrientationIndex;
    }
}
