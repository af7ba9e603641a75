package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of RemainingDistanceSlot: what is left of the route of RouteState. */
@Implements(className = "com.brilabex.aura.route.data.infobar_slots.RemainingDistanceSlot", isInAndroidSdk = false)
public class ShadowRemainingDistanceSlot {

    @Implementation
    protected static int GetRemainingDistance() {
        final double metres = RouteState.remainingMetres();
        return metres < 0 ? -1 : (int) Math.round(metres);
    }
}
