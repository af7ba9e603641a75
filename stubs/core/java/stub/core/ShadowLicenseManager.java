package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of LicenseManager: a feature is owned when CoreState.licences has it; the
 * dash cam is also allowed while the trial runs.
 */
@Implements(className = "com.brilabex.aura.license.LicenseManager", isInAndroidSdk = false)
public class ShadowLicenseManager {

    @Implementation
    protected static boolean HasTrafficLicense() {
        return CoreState.licences.contains("traffic");
    }

    @Implementation
    protected static boolean HasSpeedcamLicense() {
        return CoreState.licences.contains("speedcam");
    }

    @Implementation
    protected static boolean HasPremiumLicense() {
        return CoreState.licences.contains("premium");
    }

    @Implementation
    protected static boolean HasLocationShareLicense() {
        return CoreState.licences.contains("locationshare");
    }

    @Implementation
    protected static boolean HasFuelPricesLicense() {
        return CoreState.licences.contains("fuelprices");
    }

    @Implementation
    protected static boolean HasDashCamLicense() {
        return CoreState.licences.contains("dashcam") || CoreState.trialRunning();
    }
}
