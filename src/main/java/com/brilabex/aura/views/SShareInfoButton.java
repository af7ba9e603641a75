/*
 * Share-location variant of SInfoButton, licensed in edit mode or when LicenseManager grants the
 * location-share licence, and marked online so the connectivity check can disable it.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

public class SShareInfoButton extends SInfoButton {
    public SShareInfoButton(Context context) {
        super(context);
    }

    public SShareInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SShareInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SShareInfoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean hasLicence() {
        return isInEditMode() || LicenseManager.hasLocationShareLicense();
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_share;
    }

    /**
     * Being online, the button is disabled when the connectivity callback reports no connection
     * outside edit mode.
     */
    @Override
    protected boolean isOnlineFeature() {
        return true;
    }

    /**
     * Ignores the text: a licensed button always hides its switcher, while an unlicensed one shows
     * child 1 and keeps it visible only while enabled.
     */
    @Override
    protected void setInfo(ModernViewSwitcher switcher, STextView textView, CharSequence textValue) {
        if (hasLicence()) {
            UiUtils.makeViewVisible(switcher, false, true);
        } else {
            switcher.switchTo(1);
            UiUtils.makeViewVisible(switcher, isEnabled(), true);
        }
    }
}
