/*
 * Speed-camera variant of SInfoButton that keeps the base text and switcher handling, licensed in
 * edit mode or by LicenseManager's speed-camera licence.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.license.LicenseManager;

public class SSpeedCamInfoButton extends SInfoButton {

    public SSpeedCamInfoButton(Context context) {
        super(context);
    }

    public SSpeedCamInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSpeedCamInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SSpeedCamInfoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean hasLicence() {
        return isInEditMode() || LicenseManager.hasSpeedcamLicense();
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_speedcam;
    }

    /**
     * Returning false makes the connectivity callback enable the button whether or not a
     * connection exists, so only the licence and the label text decide what the switcher shows.
     */
    @Override
    protected boolean isOnlineFeature() {
        return false;
    }
}
