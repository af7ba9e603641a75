package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.brilabex.aura.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.Typefaces;

/**
 * Edit text in the app font whose hint comes from the core.
 */
public class SEditText extends AppCompatEditText {

    public SEditText(Context context) {
        this(context, null);
    }

    public SEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public SEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SEditText, defStyleAttr, 0);
        final int fontResId = ta.getResourceId(R.styleable.SEditText_sFont,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.font_open_sans);
        final int hintResId = ta.getResourceId(R.styleable.SEditText_sHint, -1);
        ta.recycle();

        if (!isInEditMode()) {
            // The text style of the layout (e.g. bold) is kept on the app font.
            final Typeface current = getTypeface();
            setTypeface(Typefaces.getFont(context, fontResId), current != null ? current.getStyle() : Typeface.NORMAL);
        }
        if (hintResId != -1) {
            setHint(ResourceManager.getCoreString(context, hintResId));
        }
    }
}
