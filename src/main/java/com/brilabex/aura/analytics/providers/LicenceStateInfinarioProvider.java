/*
 * Adds the licence flags to the base attributes. Every flag is read from static LicenseManager
 * calls at the moment attributes are filled.
 */
package com.brilabex.aura.analytics.providers;

import android.content.Context;

import com.brilabex.aura.license.LicenseManager;

import java.util.Map;

/**
 * The base attributes and the user's licences: the trial and each paid feature.
 */
public class LicenceStateInfinarioProvider extends BaseInfinarioProvider {

    public LicenceStateInfinarioProvider(Context context) {
        super(context);
    }

    @Override
    public void fillAttributes(Map<String, Object> attributes) {
        super.fillAttributes(attributes);
        // The trial state is read once and used for both trial keys.
        boolean trial = LicenseManager.isTrial();
        attributes.put("trial", trial);
        // Thanks to the short-circuit, isTrialExpired is only asked during a trial. A user who is
        // not on trial always gets false here.
        attributes.put("trial expired", trial && LicenseManager.isTrialExpired());
        attributes.put("premium", LicenseManager.hasPremiumLicense());
        attributes.put("traffic", LicenseManager.hasTrafficLicense());
        attributes.put("speedcams", LicenseManager.hasSpeedcamLicense());
        attributes.put("location share", LicenseManager.hasLocationShareLicense());
        attributes.put("dashcam", LicenseManager.hasDashCamLicense());
        attributes.put("fuel prices", LicenseManager.hasFuelPricesLicense());
    }
}
