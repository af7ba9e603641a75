package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.Typefaces;

/**
 * Toggle group of buttons in the app font: the selected button's text turns semi-bold.
 *
 * @param <T> type of the values, see ToggleViewGroup
 */
public class SToggleButtonGroup<T> extends ToggleViewGroup<T> {

    public SToggleButtonGroup(Context context) {
        super(context);
    }

    public SToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SToggleButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onChildSelectionChanged(View child, boolean selected) {
        if (child instanceof TextView && !isInEditMode()) {
            ((TextView) child).setTypeface(Typefaces.getFont(getContext(),
                    selected ? R.string.font_open_sans_semi_bold : R.string.font_open_sans));
        }
    }
}
