package stub.core;

import com.brilabex.aura.map.notification.NotificationCenterView;
import com.brilabex.aura.map.notification.data.LocationSharingNotificationItem;
import com.brilabex.aura.map.notification.data.NotificationCenterItem;
import com.brilabex.aura.map.notification.data.ParkingNotificationItem;
import com.brilabex.aura.map.notification.data.PoiOnRouteNotificationItem;
import com.brilabex.aura.map.notification.data.RadarNotificationItem;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The core stand-in's notification centre: while a route of RouteState is driven, the items its
 * state gives reach the app through NotificationCenterView.onNotificationCenterChanged, each time
 * they change: share your drive (with the location sharing licence), the places of the data near
 * the route ahead (speed cameras as radars), nearest first, and the parking with free places
 * nearest the destination. An item of a place has the place's id.
 */
public final class NotificationCentre {

    /** How near the route ahead a place must be, in metres (a camera: RouteState.CAMERA_RADIUS). */
    public static final double POI_ON_ROUTE_RADIUS = 150.0;
    /** How many places of the route ahead are sent at most. */
    public static final int POI_ON_ROUTE_MAX = 3;
    /** How near the destination a parking must be, in metres. */
    public static final double PARKING_RADIUS = 1000.0;

    // the kinds of notification (NotificationCenterItem's notificationType) and what a tap does
    static final int KIND_LOCATION_SHARING = 1;
    static final int KIND_POI_ON_ROUTE = 2;
    static final int KIND_RADAR = 3;
    static final int KIND_PARKING = 4;
    static final int TAP_NOTHING = 0;
    static final int TAP_OPEN = 1;
    // PoiOnRouteNotificationItem's kind of place and RadarNotificationItem's radar type
    static final int POI_REGULAR = 3;
    static final int RADAR_STATIC_SPEED = 1;

    /** What the app was sent last; null when it shows nothing. */
    private static String sSent;

    private NotificationCentre() {
    }

    /** The items of the route's points from the vehicle's place on, the next point at index target. */
    static synchronized void update(List<RouteState.Point> points, long from, int target) {
        final List<NotificationCenterItem> items = new ArrayList<>();
        if (ShadowLicenseManager.HasLocationShareLicense()) {
            items.add(item(LocationSharingNotificationItem.class, 0, KIND_LOCATION_SHARING, TAP_OPEN, "Share your drive"));
        }
        final long destination = points.get(points.size() - 1).position;
        final List<Places.Place> ahead = new ArrayList<>();
        Places.Place parking = null;
        for (Places.Place place : Places.all()) {
            final long position = place.position();
            if ("parking".equals(place.category)) {
                if (!"0".equals(place.info.get("free")) && CoreState.distance(position, destination) <= PARKING_RADIUS
                        && (parking == null || CoreState.distance(position, destination) < CoreState.distance(parking.position(), destination))) {
                    parking = place;
                }
            } else if (CoreState.distance(position, destination) > RouteState.NAME_RADIUS
                    && distanceAhead(position, points, from, target)
                    <= ("speed_camera".equals(place.category) ? RouteState.CAMERA_RADIUS : POI_ON_ROUTE_RADIUS)) {
                ahead.add(place);
            }
        }
        Collections.sort(ahead, new Comparator<Places.Place>() {
            @Override
            public int compare(Places.Place a, Places.Place b) {
                return Double.compare(CoreState.distance(from, a.position()), CoreState.distance(from, b.position()));
            }
        });
        for (Places.Place place : ahead.subList(0, Math.min(POI_ON_ROUTE_MAX, ahead.size()))) {
            items.add("speed_camera".equals(place.category)
                    ? item(RadarNotificationItem.class, (int) place.id, KIND_RADAR, TAP_NOTHING, RADAR_STATIC_SPEED, place.name)
                    : item(PoiOnRouteNotificationItem.class, (int) place.id, KIND_POI_ON_ROUTE, TAP_OPEN, POI_REGULAR,
                    place.categoryId, place.name));
        }
        if (parking != null) {
            final String free = parking.info.get("free");
            items.add(item(ParkingNotificationItem.class, (int) parking.id, KIND_PARKING, TAP_NOTHING,
                    free != null ? parking.name + ", " + free + " free" : parking.name));
        }
        send(items);
    }

    /** The app's notification centre is emptied, when it showed items. */
    static synchronized void clear() {
        if (sSent != null) {
            sSent = null;
            NotificationCenterView.onNotificationCenterChanged(null);
        }
    }

    private static void send(List<NotificationCenterItem> items) {
        final StringBuilder sent = new StringBuilder();
        for (NotificationCenterItem item : items) {
            sent.append(item.getClass().getSimpleName()).append(item.getId()).append(item.getText()).append('\n');
        }
        if (!sent.toString().equals(sSent)) {
            sSent = sent.toString();
            NotificationCenterView.onNotificationCenterChanged(items.toArray(new NotificationCenterItem[0]));
        }
    }

    /** The distance in metres from the position to the legs ahead: from the vehicle's place to the next point, then on. */
    private static double distanceAhead(long position, List<RouteState.Point> points, long from, int target) {
        double nearest = RouteState.distanceToLeg(position, from, points.get(target).position);
        for (int i = target + 1; i < points.size(); i++) {
            nearest = Math.min(nearest, RouteState.distanceToLeg(position, points.get(i - 1).position, points.get(i).position));
        }
        return nearest;
    }

    /** An item made as the core makes it, through its constructor (ints and a text, in order). */
    private static NotificationCenterItem item(Class<? extends NotificationCenterItem> kind, Object... args) {
        final Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Integer ? int.class : String.class;
        }
        try {
            final Constructor<? extends NotificationCenterItem> constructor = kind.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
