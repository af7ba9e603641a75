package stub.core;

import com.brilabex.aura.resources.ValueUnitPair;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of LicenseInfo: nothing is granted. The app runs as a trial with
 * CoreState.trialDaysLeft days left (none), and no product is owned.
 */
@Implements(className = "com.brilabex.aura.license.LicenseInfo", isInAndroidSdk = false)
public class ShadowLicenseInfo {

    @Implementation
    protected static ValueUnitPair<Boolean, Integer> IsTrial() {
        return new ValueUnitPair<>(CoreState.trial, CoreState.trialDaysLeft);
    }

    @Implementation
    protected static ValueUnitPair<Boolean, Integer> IsTrialExpired() {
        return new ValueUnitPair<>(CoreState.trial && CoreState.trialDaysLeft <= 0, CoreState.trialDaysLeft);
    }

    @Implementation
    protected static ValueUnitPair<Integer, Integer> GetTrialDays() {
        final int days = CoreState.trial ? CoreState.trialDaysLeft : 0;
        return new ValueUnitPair<>(days, days);
    }

    @Implementation
    protected static boolean HasWorldLicense() {
        return CoreState.licences.contains("world");
    }

    @Implementation
    protected static boolean HasOsmProduct() {
        return CoreState.products.contains("osm");
    }
}
