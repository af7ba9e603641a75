/*
 * Pill-shaped button with a title and an icon that collapses towards a circle as an animation
 * value goes from 0 to 1. It inflates the title layout and, separately, an icon container from
 * getIconLayout, which subclasses can override. Colours, text and icon come from styleable
 * attributes. onSizeChanged sizes the icon, sets margins from the height and rebuilds the
 * background. onMeasure narrows the width by the animation value, and setAnimationValue fades the
 * title.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

public class ExtendedFloatingActionButton extends LinearLayout
{
    private TextView mTitleView;
    private ImageView mIconView;

    /**
     * 0 means fully extended and 1 means collapsed to the height.
     */
    private float mCurrentAnimationValue = 0;

    /**
     * Set in onSizeChanged and used for margins, corner radius and the collapsed width.
     */
    private int mHeight;
    private int mBackgroundColor;
    private int mRippleBackgroundColor;
    private int mTextColor;

    private View mIconContainer;

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initInternal(context, attrs);
    }

    public ExtendedFloatingActionButton(Context context)
    {
        this(context, null);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void initInternal(final Context context, AttributeSet attrs)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_extended_fab, this, true);
        mTitleView = (TextView) view.findViewById(R.id.extedndedFabTitle);

        // Inflated with attachToRoot false and then added, so the icon comes after the title and
        // mIconContainer is its root view.
        mIconContainer = inflater.inflate(getIconLayout(), this, false);
        addView(mIconContainer);

        mIconView = (ImageView) mIconContainer.findViewById(R.id.extedndedFabIcon);

        // Attributes are read by index: 0 background, 1 ripple, 2 text colour, 3 text resource, 4
        // icon; each default applies when its attribute is absent.
        final TypedArray a = getResources().obtainAttributes(attrs, com.brilabex.aura.R.styleable.ExtendedFloatingActionButton);
        mBackgroundColor = a.getColor(0,
                UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
        mRippleBackgroundColor = a.getColor(1,
                UiUtils.getColor(context, R.color.malibu));
        mTextColor = a.getColor(2,
                UiUtils.getColor(context, R.color.white));
        final int drawable = a.getResourceId(4, R.drawable.ic_get_direction);
        final int textId = a.getResourceId(3, R.string.anui_poiDetail_directionHere);
        a.recycle();

        mTitleView.setTextColor(mTextColor);
        // The icon is tinted with mTextColor, so the text colour must already be set.
        setText(textId);
        setVectorDrawableCompatIcon(drawable);

        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    protected int getIconLayout()
    {
        return R.layout.layout_extended_fab_simple_image;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        mHeight = getMeasuredHeight();

        // Square icon container of height/2.3; for example, a height of 92 gives 40 px.
        int size = (int) ((double) mHeight / 2.3);

        mIconContainer.getLayoutParams().width = size;
        mIconContainer.getLayoutParams().height = size;

        recalculateViewMargins();

        // Rebuilt because the corner radius depends on the new height.
        UiUtils.setBackgroundCompat(this, getBackgroundDrawable());
    }

    public void setText(int textId)
    {
        if (mTitleView != null)
        {
            // In the layout editor a fixed placeholder replaces the resource lookup.
            if (isInEditMode())
                mTitleView.setText("Edit mode");
            else
                mTitleView.setText(ResourceManager.getCoreString(getContext(), textId));
        }
    }

    public void setVectorDrawableCompatIcon(int vectorDrawableCompatDrawable)
    {
        if (mIconView != null) {
            mIconView.setImageDrawable(UiUtils.getVectorDrawableWithTint(getContext(), vectorDrawableCompatDrawable, mTextColor));
            invalidate();
        }
    }

    public void setAnimationValue(float currentAnimationValue)
    {
        mCurrentAnimationValue = currentAnimationValue;

        // The title fades over the first fifth of the animation: 0.1 gives alpha 0.5, and from 0.2
        // it is invisible but still takes space.
        if (mCurrentAnimationValue <= 0) {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setAlpha(1);
        } else if (mCurrentAnimationValue >= 0.2) {
            mTitleView.setVisibility(INVISIBLE);
            mTitleView.setAlpha(0);
        } else {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setAlpha(1 - 5 * mCurrentAnimationValue);
        }

        // requestLayout is needed so onMeasure recomputes the animated width.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Interpolates from the measured width down to mHeight; with width 300, height 60 and
        // value 0.5 this gives 0.5 × 240 + 60 = 180, and value 1 gives 60.
        int animationWidth = (int) ((1 - mCurrentAnimationValue) * (width - mHeight) + mHeight);
        setMeasuredDimension(animationWidth, height);
    }

    public void setTextColor(int color)
    {
        // The existing icon keeps its old tint; only icons set afterwards use the new colour.
        mTextColor = color;
        mTitleView.setTextColor(mTextColor);
    }

    public void setBackgroundColors(int bgColor, int rippleColor)
    {
        mBackgroundColor = bgColor;
        mRippleBackgroundColor = rippleColor;
        // The background is rebuilt so the new colours show immediately.
        UiUtils.setBackgroundCompat(this, getBackgroundDrawable());
    }

    private void recalculateViewMargins()
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleView.getLayoutParams();
        // The title starts half the height in, past the rounded end; both relative and absolute
        // margins are set so older API levels still get a value.
        final int textMarginStart = mHeight / 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            params.setMarginStart(textMarginStart);

        params.setMargins(textMarginStart, 0, 0, 0);
        mTitleView.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) mIconContainer.getLayoutParams();
        // This centres the icon in the right-hand rounded end; for example, height 60 and icon
        // width 26 give 30 - 13 = 17.
        final int iconMarginStart = textMarginStart - mIconContainer.getMeasuredWidth() / 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            params.setMarginEnd(iconMarginStart);

        params.setMargins(0, 0, iconMarginStart, 0);
        mIconContainer.setLayoutParams(params);
    }

    private Drawable getBackgroundDrawable()
    {
        StateListDrawable drawable = new StateListDrawable();
        Drawable backgroundDrawable = drawable;

        // Before Lollipop the pressed state is filled with the ripple colour; states are matched
        // in order, so pressed goes before enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            drawable.addState(PRESSED_ENABLED_STATE_SET, createRoundedRectDrawable(mRippleBackgroundColor));

        drawable.addState(ENABLED_STATE_SET, createRoundedRectDrawable(mBackgroundColor));
        // The empty state set matches anything, so it acts as the slate gray fallback when the
        // view is disabled.
        drawable.addState(EMPTY_STATE_SET, createRoundedRectDrawable(UiUtils.getColor(getContext(), R.color.slate_gray)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = new ColorStateList(
                new int[][] { EMPTY_STATE_SET },
                new int[] { mRippleBackgroundColor }
            );

            // On Lollipop and later the ripple colour is used for a ripple over the state list
            // instead of a pressed fill.
            backgroundDrawable = new RippleDrawable(colorStateList, backgroundDrawable, null);
        }

        return backgroundDrawable;
    }

    private Drawable createRoundedRectDrawable(int color)
    {
        GradientDrawable drawable = new GradientDrawable();
        // A radius of half the height gives semicircular ends; before the first size change
        // mHeight is 0, so the corners are square.
        drawable.setCornerRadius(mHeight / 2);
        drawable.setColor(color);
        return drawable;
    }
}
