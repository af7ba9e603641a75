/*
 * Traffic variant of SInfoButton that shows a route delay: updateInfo stores the TrafficItem,
 * formats its delay into short words through ResourceManager and passes the text to the base
 * class. That call lands in the overridden setInfo, which colours the label by the item's level.
 * The button needs an online connection and the traffic licence, or edit mode.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

public class STrafficInfoButton extends SInfoButton {

    /**
     * Null until the first updateInfo(TrafficItem); it is kept so that later setInfo calls, such
     * as those from setEnabled, reapply its colour.
     */
    private TrafficItem mTrafficItem;

    public STrafficInfoButton(Context context) {
        super(context);
    }

    public STrafficInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STrafficInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public STrafficInfoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean hasLicence() {
        return isInEditMode() || LicenseManager.hasTrafficLicense();
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_traffic;
    }

    @Override
    protected boolean isOnlineFeature() {
        return true;
    }

    @Override
    protected void setInfo(ModernViewSwitcher switcher, STextView textView, CharSequence textValue) {
        super.setInfo(switcher, textView, textValue);
        if (mTrafficItem != null) {
            textView.setTextColor(ResourcesCompat.getColor(getResources(), mTrafficItem.getLevelColor(), getContext().getTheme()));
        }
    }

    public void updateInfo(TrafficItem trafficItem) {
        // Stored before the base call, because setInfo reads it to pick the colour.
        mTrafficItem = trafficItem;
        super.updateInfo(ResourceManager.nativeFormatTimeSpanToShortWords(trafficItem.getDelay()));
    }
}
