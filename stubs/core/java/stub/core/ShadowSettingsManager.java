package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of SettingsManager. */
@Implements(className = "com.brilabex.aura.settings.data.SettingsManager", isInAndroidSdk = false)
public class ShadowSettingsManager {

    @Implementation
    protected static boolean[] ShowFirstRunWizard() {
        return new boolean[] {CoreState.firstRun, false, false};
    }
}
