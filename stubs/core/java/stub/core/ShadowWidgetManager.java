package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of WidgetManager: the head-up display needs its licence or a running trial. */
@Implements(className = "com.brilabex.aura.dashboard.WidgetManager", isInAndroidSdk = false)
public class ShadowWidgetManager {

    @Implementation
    protected static boolean IsHudAllowed() {
        return CoreState.licences.contains("hud") || CoreState.trialRunning();
    }
}
