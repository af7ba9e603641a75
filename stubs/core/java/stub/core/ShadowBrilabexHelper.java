package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of BrilabexHelper. */
@Implements(className = "com.brilabex.aura.helper.BrilabexHelper", isInAndroidSdk = false)
public class ShadowBrilabexHelper {

    @Implementation
    protected static void InitCore(String dataPath) {
        CoreState.dataPath = dataPath;
    }

    @Implementation
    protected static boolean IsFTSAvailable() {
        return CoreState.ftsAvailable;
    }
}
