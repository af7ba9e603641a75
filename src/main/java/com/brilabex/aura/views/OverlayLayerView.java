/*
 * A plain view used as an overlay starts hidden unless a layout attribute turns that off. Every
 * alpha change updates whether it takes clicks.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.R;

/**
 * Overlay view whose clickability follows its alpha: while it is almost fully transparent
 * it does not take clicks, otherwise it does.
 */
public class OverlayLayerView extends View {

    public OverlayLayerView(Context context) {
        this(context, null);
    }

    public OverlayLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        boolean hideOnCreate = true;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverlayLayerView, 0, 0);
            // Index 0 of the styleable holds the hide-on-create flag, and its default is true.
            hideOnCreate = a.getBoolean(0, hideOnCreate);
            a.recycle();
        }

        if (hideOnCreate) {
            setAlpha(0);
        }
    }

    @Keep
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // For example, alpha 0.04 makes the view ignore clicks, while 0.05 or more lets it take
        // them.
        if (alpha < 0.05) {
            setClickable(false);
        } else {
            setClickable(true);
        }
    }
}
