/*
 * Builds a horizontal row with an icon and a ModernViewSwitcher that flips between a text label
 * (child 0), a view for the unlicensed case (child 1) and child 2, which is used for empty text
 * and for progress. Subclasses supply the icon, the licence check and whether the feature needs a
 * network. An asynchronous connectivity check then sets the enabled state, and every setEnabled
 * call re-runs setInfo, so the switcher's child and visibility follow the licence, the text and
 * the enabled state.
 */
package com.brilabex.aura.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

public abstract class SInfoButton extends LinearLayout {

    private STextView mText;
    private ModernViewSwitcher mSwitcher;

    public SInfoButton(Context context) {
        super(context);
        init(context);
    }

    public SInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SInfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SInfoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor, so getIconId is called before any subclass field has been
     * initialised.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_info_button, this);

        final ImageView image = (ImageView) findViewById(com.brilabex.traffic.R.id.icon);
        mSwitcher = (ModernViewSwitcher) findViewById(R.id.switcher);
        mText = (STextView) findViewById(R.id.label);

        image.setImageResource(getIconId());
        setOrientation(HORIZONTAL);

        // The result arrives through a callback; offline features and layout-editor previews stay
        // enabled whatever the connection.
        ConnectionManager.nativeIsConnectedAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean isConnected) {
                setEnabled(isInEditMode() || !isOnlineFeature() || isConnected);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        handleState();
    }

    /**
     * Reapplies the text the label already holds, so a label that is still empty falls to child 2.
     */
    private void handleState() {
        setInfo(mSwitcher, mText, mText.getText());
    }

    protected void setInfo(ModernViewSwitcher switcher, STextView textView, CharSequence textValue) {
        if (hasLicence()) {
            if (TextUtils.isEmpty(textValue)) {
                switcher.switchTo(2);
            } else {
                textView.setText(textValue);
                switcher.switchTo(0);
            }
        } else {
            switcher.switchTo(1);
        }
        // Visibility follows isEnabled() rather than the licence, so a disabled button hides its
        // switcher in every case.
        UiUtils.makeViewVisible(switcher, isEnabled(), true);
    }

    public void updateInfo(String text) {
        setInfo(mSwitcher, mText, text);
    }

    /**
     * Switches without changing the text or the visibility; the next setInfo call replaces this
     * child.
     */
    public void showProgress() {
        mSwitcher.switchTo(2);
    }

    public abstract boolean hasLicence();

    protected abstract int getIconId();

    protected abstract boolean isOnlineFeature();
}
