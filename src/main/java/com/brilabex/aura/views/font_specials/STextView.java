package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brilabex.aura.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.Typefaces;

/**
 * Text view in the app font whose texts come from the core (anui_* strings are translated by
 * ResourceManager).
 */
public class STextView extends AppCompatTextView {

    public STextView(Context context) {
        this(context, null);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public STextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.STextView, defStyleAttr, 0);
        final int fontResId = ta.getResourceId(R.styleable.STextView_sFont,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.font_open_sans);
        final int textResId = ta.getResourceId(R.styleable.STextView_sText, -1);
        final int textTransform = ta.getInt(R.styleable.STextView_sTextTransform, 0);
        ta.recycle();

        if (!isInEditMode()) {
            // The text style of the layout (e.g. bold) is kept on the app font.
            final Typeface current = getTypeface();
            setTypeface(Typefaces.getFont(context, fontResId), current != null ? current.getStyle() : Typeface.NORMAL);
        }
        if (textResId != -1) {
            final String text = ResourceManager.getResourceOrCoreString(context, this, textResId);
            // Same transform values as SButton: 1 lowercases, 2 uppercases.
            if (textTransform == 1) {
                setText(text.toLowerCase());
            } else if (textTransform == 2) {
                setText(text.toUpperCase());
            } else {
                setText(text);
            }
        }
    }

    /**
     * Shows the core's text for the string resource.
     */
    public void setCoreText(@StringRes int resId) {
        setText(ResourceManager.getCoreString(getContext(), resId));
    }

    /**
     * Shows a text that already comes from the core.
     */
    public void setCoreText(String text) {
        setText(text);
    }
}
