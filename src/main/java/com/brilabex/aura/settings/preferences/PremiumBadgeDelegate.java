/*
 * Acts as a shared helper that decides whether a preference shows an unlock or price widget, or a
 * premium-features count, based on XML flags and the native trial state. A host preference calls
 * init from its constructor and initFeaturesCount once the count is known. It calls style and
 * onBindFeaturesCountView when its view is bound, and those look up views by id in whatever layout
 * init or initFeaturesCount chose. Clicking the unlock container shows a premium snackbar tagged
 * with the preference key.
 */
package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.R;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.resources.ValueUnitPair;
import com.brilabex.aura.utils.PremiumUtils;
import com.brilabex.aura.views.font_specials.STextView;

public class PremiumBadgeDelegate implements View.OnClickListener
{
    protected Preference mPreference;
    protected boolean mPremium;
    protected boolean mPaid;
    protected int mFeaturesCount;
    /**
     * This is read once in init from the native license check, and every check below dereferences
     * it, so init must run before them.
     */
    private ValueUnitPair<Boolean, Integer> mTrialExpired;

    public boolean init(Preference preference, Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PremiumPreference, 0, 0);
            // The indices follow the PremiumPreference styleable order: index 1 is read as the
            // premium flag and index 0 as the paid flag. Without attrs, both flags stay false.
            mPremium = ta.getBoolean(1, false);
            mPaid = ta.getBoolean(0, false);
            ta.recycle();
        }
        mPreference = preference;
        mTrialExpired = LicenseInfo.nativeIsTrialExpired();

        // A locked preference is disabled and gets the price layout when paid, otherwise the
        // unlock layout. Returning true tells the caller to skip setting its own widget layout.
        if (showUnlock()) {
            boolean displayPrice = mPaid;

            if (displayPrice) {
                preference.setWidgetLayoutResource(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.paid_feature_view);
            } else {
                preference.setWidgetLayoutResource(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.unlock_item_view);
            }

            preference.setEnabled(false);

            return true;
        }

        return false;
    }

    // Unit 8 marks a license without a trial
    protected boolean showUnlock() {
        // For example, a paid preference with an unexpired trial of unit 3 gives false, while the
        // same preference with unit 8 gives true.
        return ((mPremium || mPaid) && (mTrialExpired.getValue() || mTrialExpired.getUnit() == 8));
    }

    public void initFeaturesCount(Preference preference, int count) {
        mFeaturesCount = count;
        if (showPremiumFeatureLabel()) {
            // This replaces any widget layout set earlier, including the unlock or price layout
            // chosen in init.
            preference.setWidgetLayoutResource(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.premium_feature_view);
        }
    }

    protected boolean showPremiumFeatureLabel() {
        // This uses the same trial condition as showUnlock but ignores the premium and paid flags.
        // A count of zero or less never shows the label.
        return (mFeaturesCount > 0) && (mTrialExpired.getValue() || mTrialExpired.getUnit() == 8);
    }

    public void style(View view)
    {
        if (showUnlock()) {
            View unlockViewContainer = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.unlock_button_container);
            View unlockView = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.unlock_button);

            // init disabled the preference, so the container and button are re-enabled here to
            // stay clickable. If the layout lacks either id, no listener is attached.
            if (unlockViewContainer != null && unlockView != null) {
                unlockView.setEnabled(true);
                unlockViewContainer.setEnabled(true);
                unlockViewContainer.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        PremiumUtils.showPartOfPremiumSnackBarAndThenStore(v, "unlock_settings_" + mPreference.getKey());
    }

    public void onBindFeaturesCountView(View view) {
        if (showPremiumFeatureLabel()) {
            STextView premiumFeaturesLabel = (STextView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.premium_feature);
            if (premiumFeaturesLabel != null) {
                premiumFeaturesLabel.setVisibility(View.VISIBLE);
                // The count is shown as a plain number, so a count of 3 displays "3".
                premiumFeaturesLabel.setText(String.valueOf(mFeaturesCount));
            }
        }
    }
}
