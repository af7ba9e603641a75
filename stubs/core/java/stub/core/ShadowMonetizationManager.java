package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of MonetizationManager: it has no offers to make, so a request is only
 * noted in StoreState.
 */
@Implements(className = "com.brilabex.aura.monetization.MonetizationManager", isInAndroidSdk = false)
public class ShadowMonetizationManager {

    @Implementation
    protected static void RequestMonetization(String source, boolean userRequested) {
        synchronized (StoreState.class) {
            StoreState.monetizationRequests.add(new Object[]{source, userRequested});
        }
    }
}
