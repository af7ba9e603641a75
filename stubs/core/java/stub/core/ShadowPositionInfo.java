package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of PositionInfo. */
@Implements(className = "com.brilabex.aura.map.PositionInfo", isInAndroidSdk = false)
public class ShadowPositionInfo {

    @Implementation
    protected static void DisableMapView() {
        CoreState.mapViewEnabled = false;
    }
}
