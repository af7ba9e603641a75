/*
 * Creates a button that configures itself from its styled attributes when built: optional text
 * with an optional case change, a typeface, and an optional right-side vector drawable. Every
 * constructor ends in exactly one call to initView, the one-argument constructor by delegating to
 * the two-argument one. The typeface step is skipped in the layout editor preview.
 */
package com.brilabex.aura.views.font_specials;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.brilabex.aura.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.Typefaces;

public class SButton extends AppCompatButton {

    public SButton(Context context) {
        this(context, null);
    }

    public SButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Values are read by index into R.styleable.SButton, and the -1 default marks an attribute
        // as absent so each later step can be skipped on its own.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SButton);

        if (ta != null) {
            final int resId = ta.getResourceId(2, -1);
            final int textTransform = ta.getInt(3, -1);
            final int fontResId = ta.getResourceId(0, -1);
            final int drawableEndId = ta.getResourceId(1, -1);

            // Recycled straight after the four reads, since every later step uses only the copied
            // ints and the array must not be used once recycled.
            ta.recycle();

            if (resId != -1) {
                // A textTransform of 1 lower-cases and 2 upper-cases; any other value, including
                // the -1 default, keeps the string as returned, so "Save" with 2 becomes "SAVE".
                switch (textTransform) {
                    case 1:
                        setText(ResourceManager.getResourceOrCoreString(context, this, resId).toLowerCase());
                        break;
                    case 2:
                        setText(ResourceManager.getResourceOrCoreString(context, this, resId).toUpperCase());
                        break;
                    default:
                        setText(ResourceManager.getResourceOrCoreString(context, this, resId));
                }
            }

            if (fontResId != -1) {
                // isInEditMode is true in the layout editor preview, where the font lookup is
                // skipped and the platform typeface stays.
                if (!isInEditMode()) {
                    setTypeface(Typefaces.getFont(getContext(), fontResId));
                }
            } else {
                if (!isInEditMode()) {
                    setTypeface(Typefaces.getFont(getContext(),
                            com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.font_open_sans));
                }
            }

            if (drawableEndId != -1) {
                setDrawableRight(drawableEndId);
            }
        }
    }

    /**
     * Replaces all four compound drawables, leaving only the right one set; intrinsic bounds size
     * it at the vector's own dimensions, and it is loaded with no theme.
     */
    public void setDrawableRight(int drawableEndId) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, VectorDrawableCompat.create(getContext().getResources(), drawableEndId, null), null);
    }

}
