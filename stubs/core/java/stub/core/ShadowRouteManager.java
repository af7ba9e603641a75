package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.interfaces.RouteDurationListener.RouteDurationResult;
import com.brilabex.aura.map.data.SignpostItem;
import com.brilabex.aura.map.data.SpeedInfoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager.RouteComputeMode;
import com.brilabex.aura.route.data.ItineraryRouteData;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.TrafficItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The core stand-in's part of RouteManager: the router of RouteState. */
@Implements(className = "com.brilabex.aura.route.RouteManager", isInAndroidSdk = false)
public class ShadowRouteManager {

    @Implementation
    protected static void ComputeRoute(long[] arrPositions, int[] arrNavSelTypes, long[] arrData,
            int startPositionType, int computeMode, boolean computeAlternatives) {
        final List<RouteState.Point> waypoints = new ArrayList<>();
        for (int i = 0; i < arrPositions.length; i++) {
            waypoints.add(new RouteState.Point(arrPositions[i], arrNavSelTypes[i], arrData[i]));
        }
        RouteState.compute(waypoints, startPositionType == 0, computeMode, computeAlternatives);
    }

    /**
     * Reads the itinerary file and computes it from its first point; null, and no computation,
     * when the file cannot be read.
     */
    @Implementation
    @SuppressWarnings("unchecked")
    protected static ItineraryRouteData ComputeFromItinerary(String itinerary, boolean computeAlternatives) {
        final Object[] read = RouteState.readItinerary(itinerary);
        if (read == null) {
            return null;
        }
        final int mode = (Integer) read[0];
        final List<RouteState.Point> points = (List<RouteState.Point>) read[1];
        final MapSelection[] waypoints = new MapSelection[points.size()];
        for (int i = 0; i < waypoints.length; i++) {
            final RouteState.Point point = points.get(i);
            waypoints[i] = new MapSelection(point.position, point.selType, point.data);
        }
        RouteState.compute(points, false, mode, computeAlternatives);
        return new ItineraryRouteData(mode == RouteComputeMode.MODE_PEDESTRIAN.getValue()
                ? RouteComputeMode.MODE_PEDESTRIAN : RouteComputeMode.MODE_CAR, waypoints);
    }

    @Implementation
    protected static boolean IsComputing() {
        return RouteState.computing;
    }

    @Implementation
    protected static boolean ExistValidRoute() {
        return RouteState.hasRoute();
    }

    @Implementation
    protected static void UpdateDirection() {
        RouteEventsReceiver.onDirectionChange(RouteState.direction());
    }

    /** Straight legs have no signposts: the app hears an empty list. */
    @Implementation
    protected static void UpdateSignPost() {
        MapEventsReceiver.onSignpostChange(new ArrayList<SignpostItem>());
    }

    @Implementation
    protected static void UpdateSpeedWarning() {
        MapEventsReceiver.onSpeedLimitChanged(new SpeedInfoItem(CoreState.speedLimit, CoreState.speedLimitAmerica));
    }

    @Implementation
    protected static RouteAvoidsData[] GetRouteAvoids() {
        return RouteState.routeAvoids();
    }

    @Implementation
    protected static void SetRouteAvoid(String countryIso, int avoidIndex, boolean enabled) {
        RouteState.avoidedIn(countryIso)[avoidIndex] = enabled;
    }

    @Implementation
    protected static boolean CanAvoidCountry(String countryIso) {
        return RouteState.canAvoidCountry(countryIso);
    }

    @Implementation
    protected static void ComputeRouteCameras() {
        RouteEventsReceiver.onSpeedCamsReady(RouteState.cameras());
    }

    @Implementation
    protected static void TravelVia(long nPosition, int nSelType, long nData) {
        RouteState.addStop(new RouteState.Point(nPosition, nSelType, nData));
    }

    /** Straight legs pass by a place the same way as they stop at it. */
    @Implementation
    protected static void PassBy(long nPosition, int nSelType, long nData) {
        RouteState.addStop(new RouteState.Point(nPosition, nSelType, nData));
    }

    /**
     * Without traffic the stand-in never finds a faster route on the way, so there is no scout
     * route to switch to.
     */
    @Implementation
    protected static void SwitchScoutRoute() {
    }

    /** A computation is over by the time this runs; the route goes only when asked. */
    @Implementation
    protected static void StopComputing(boolean removeRoute) {
        RouteState.computing = false;
        if (removeRoute) {
            RouteState.clearRoute();
        }
    }

    /** Navigation starts; the destination becomes the newest recent, named after the place there. */
    @Implementation
    protected static void StartNavigate() {
        RouteState.startNavigate();
        if (RouteState.navigating) {
            final RouteState.Point destination = RouteState.points.get(RouteState.points.size() - 1);
            final Places.Place place = Places.nearest(destination.position, RouteState.NAME_RADIUS);
            ShadowMemoManager.AddRecent(destination.position, RouteState.pointText(destination.position),
                    place != null ? place.categoryId : 0, destination.selType);
        }
    }

    @Implementation
    protected static void SaveItinerar() {
        if (RouteState.hasRoute()) {
            try {
                RouteState.saveItinerary(RouteState.lastItineraryFile());
            } catch (IOException e) {
                // the core keeps no itinerary when it cannot write it
            }
        }
    }

    @Implementation
    protected static boolean ItinerarHasValidPos(String itinerarPath) {
        return RouteState.readItinerary(itinerarPath) != null;
    }

    @Implementation
    protected static void RouteRecompute(int computeMode) {
        RouteState.recompute(computeMode);
    }

    @Implementation
    protected static TrafficItem[] GetComputedTrafficForRoutes() {
        final TrafficItem[] items = new TrafficItem[RouteState.routes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = RouteState.traffic();
        }
        return items;
    }

    /**
     * The car's time along the straight line from the vehicle (or its last fix) to the
     * destination; nothing is sent while no position is known.
     */
    @Implementation
    protected static void ComputeRouteDuration(long nDestination) {
        final long from = CoreState.hasFix() ? CoreState.vehiclePosition : CoreState.lastValidPosition;
        if (!new LongPosition(from).isValid() || !new LongPosition(nDestination).isValid()) {
            return;
        }
        final long seconds = Math.round(CoreState.distance(from, nDestination) / (RouteState.CAR_SPEED_KMH / 3.6));
        final long minutes = Math.max(1, Math.round(seconds / 60.0));
        final String text = minutes < 60 ? String.format(Locale.US, "%d min", minutes)
                : String.format(Locale.US, "%d h %d min", minutes / 60, minutes % 60);
        RouteEventsReceiver.onRouteDurationReady(new RouteDurationResult(new LongPosition(nDestination), text, false, 0));
    }
}
