/*
 * These Robolectric methods take the named class's static calls in tests and read the shared
 * RouteState, whose points run from the start through the stops to the destination; most answer
 * null, 0 or the invalid position while hasRoute() is false.
 */
package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.route.data.InstructionsItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.search.model.data.ListItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of RouteSummary: the route of RouteState. */
@Implements(className = "com.brilabex.aura.route.RouteSummary", isInAndroidSdk = false)
public class ShadowRouteSummary {

    @Implementation
    protected static ListItem[] GetStartSearchEntries() {
        return RouteState.hasRoute() ? RouteState.searchEntries(RouteState.points.get(0)) : null;
    }

    @Implementation
    protected static ListItem[] GetEndSearchEntries() {
        return RouteState.hasRoute() ? RouteState.searchEntries(last()) : null;
    }

    @Implementation
    protected static String GetEndPointText() {
        return RouteState.hasRoute() ? RouteState.pointText(last().position) : null;
    }

    @Implementation
    protected static String GetStartPointText() {
        return RouteState.hasRoute() ? RouteState.pointText(RouteState.points.get(0).position) : null;
    }

    @Implementation
    protected static long GetEndPointLongPosition() {
        return RouteState.hasRoute() ? last().position : LongPosition.InvalidNativeLong;
    }

    /** The stops between the start and the destination. */
    @Implementation
    protected static int GetRouteWayPointsCount() {
        return RouteState.hasRoute() ? RouteState.points.size() - 2 : 0;
    }

    @Implementation
    protected static String GetWayPointText(int nIndex) {
        if (!RouteState.hasRoute() || nIndex < 0 || nIndex >= RouteState.points.size() - 2) {
            return null;
        }
        return RouteState.pointText(RouteState.points.get(nIndex + 1).position);
    }

    @Implementation
    protected static void CancelRoute() {
        RouteState.cancel();
    }

    @Implementation
    protected static long GetRemainingTime() {
        return RouteState.remainingSeconds();
    }

    @Implementation
    protected static InstructionsItem GetCurrentInstruction() {
        final String text = RouteState.instruction();
        return text != null ? new InstructionsItem(text) : null;
    }

    @Implementation
    protected static boolean IsTrafficProcessed() {
        return RouteState.trafficProcessed;
    }

    @Implementation
    protected static int GetTrafficDelay() {
        return RouteState.hasRoute() ? RouteState.traffic().getDelay() : 0;
    }

    @Implementation
    protected static TrafficItem GetTrafficDelayAndLevel() {
        return RouteState.hasRoute() ? RouteState.traffic() : null;
    }

    private static RouteState.Point last() {
        return RouteState.points.get(RouteState.points.size() - 1);
    }
}
