/*
 * Base for a single "avoid" option row. It inflates the subclass layout into this LinearLayout,
 * reads the enabled icon, disabled icon and title from AvoidView styled attributes, and starts
 * with the enabled icon. Subclasses supply getLayoutId, refine update with the adapter data, and
 * call setAllChildrenState to grey out or restore the whole row. Clicks are reported through the
 * AvoidCallbacks listener set from outside, with mAvoidType and mAvoidCountryIndex identifying
 * which option was chosen.
 */
package com.brilabex.aura.route.overview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.views.font_specials.STextView;

public abstract class AbstractAvoidView extends LinearLayout implements View.OnClickListener {

    protected AvoidCallbacks mAvoidClickedListener;

    protected RouteAvoidsData.AvoidsData mAvoidType;
    /**
     * Taken from the adapter data on every update and passed along with the avoid type when a
     * click is reported.
     */
    protected int mAvoidCountryIndex;

    protected STextView mTitleView;

    private int mIconIdEnabled;
    private int mIconIdDisabled;

    public AbstractAvoidView(Context context) {
        super(context);
        init(context, null);
    }

    public AbstractAvoidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AbstractAvoidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AbstractAvoidView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The base only records the country index; subclasses call it first and then set their own
     * enabled state.
     */
    public void update(RouteAvoidsData adapterData, boolean adapterEnabled) {
        mAvoidCountryIndex = adapterData.getCountryIndex();
    }

    public void setAvoidCallbacksListener(AvoidCallbacks listener) {
        mAvoidClickedListener = listener;
    }

    public void setAvoidType(RouteAvoidsData.AvoidsData type) {
        mAvoidType = type;
    }

    protected int getAvoidIndex() {
        // Requires setAvoidType to have been called; the enum ordinal serves as the index.
        return mAvoidType.ordinal();
    }

    /**
     * Runs from the constructors, before subclass fields are initialised, so a subclass's
     * getLayoutId must not depend on its own fields.
     */
    protected void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.AvoidView);

        // styleable indexes: 0 = disabled icon, 1 = enabled icon, 2 = title
        mIconIdEnabled = typedArray.getResourceId(1, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_minus);
        // Both icons fall back to ic_minus when the attribute is missing, and the title falls back
        // to resource id 0.
        mIconIdDisabled = typedArray.getResourceId(0, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_minus);

        int titleId = typedArray.getResourceId(2, 0);

        // The attributes are released before inflation because every needed value has already been
        // copied into fields or locals.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(getLayoutId(), this);

        ImageView icon = findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.avoids_icon);
        icon.setImageResource(mIconIdEnabled);

        mTitleView = findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.avoids_title);

        mTitleView.setCoreText(titleId);
    }

    /**
     * Recursively enables or disables the view and all of its descendants. Each ImageView also
     * swaps to the matching icon and is tinted with the avoid colour or the unavailable colour, so
     * the whole row looks greyed out or restored in one call.
     */
    protected void setAllChildrenState(View currentView, boolean enabled) {
        currentView.setEnabled(enabled);
        if (currentView instanceof ImageView) {
            final ImageView imageView = (ImageView) currentView;
            final int iconColor;
            if (enabled) {
                imageView.setImageResource(mIconIdEnabled);
                iconColor = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.iconAvoids;
            } else {
                imageView.setImageResource(mIconIdDisabled);
                iconColor = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.textRouteOverviewAvoidUnavailable;
            }
            UiUtils.setTint(imageView, UiUtils.getColor(currentView.getContext(), iconColor));
        }
        if (currentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) currentView;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                setAllChildrenState(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    protected abstract int getLayoutId();

}
