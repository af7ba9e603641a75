/*
 * Image button that shows a vector drawable tinted with the theme's item primary color. The
 * drawable comes from the first attribute of its styleable, and the dots icon is used when that
 * attribute is absent.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.UiUtils;

public class QuickMenuImageButton extends AppCompatImageButton {

    public QuickMenuImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickMenuImageButton);
        int drawable = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_dots;
        if (typedArray != null) {
            // The dots icon is both the starting value and the default here, so a missing
            // attribute and a null array give the same image. The array is recycled only after the
            // id has been read.
            drawable = typedArray.getResourceId(0, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_dots);
            typedArray.recycle();
        }
        setImageDrawableWithTint(context, drawable);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setImageDrawableWithTint(Context context, int drawable) {
        Drawable tintedDrawable = UiUtils.getVectorDrawableWithTint(context, drawable, UiUtils.getThemedColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.attr.itemPrimaryColor));
        setImageDrawable(tintedDrawable);
    }
}
