package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.SpeedCamItem;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.SearchItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The core stand-in's router: the route is straight legs through its points (start, stops,
 * destination), as long as the great-circle distances between them, driven or walked at a fixed
 * speed; alternatives are the same legs made longer by a fixed detour. While navigating, the
 * vehicle's position in CoreState gives the next point, the next manoeuvre and what remains.
 * Events reach the app through the EventReceivers as the core sends them.
 */
public final class RouteState {

    public static final int MODE_CAR = 0;
    public static final int MODE_PEDESTRIAN = 1;
    public static final double CAR_SPEED_KMH = 50.0;
    public static final double WALK_SPEED_KMH = 5.0;
    /** The length of each route against the straight legs; the first is the main route. */
    public static final double[] DETOURS = {1.0, 1.15, 1.3};
    /** How near a point the vehicle must come to have reached it, in metres. */
    public static final double ARRIVAL_RADIUS = 30.0;
    /** How near the destination the route's soft finish comes (the app offers parking), in metres. */
    public static final double SOFT_FINISH_RADIUS = 200.0;
    /** How near the route a camera must be to count as on it, in metres. */
    public static final double CAMERA_RADIUS = 100.0;
    /** How near a place a point must be to take the place's name, in metres. */
    public static final double NAME_RADIUS = 50.0;

    public static final String ERROR_NO_POSITION = "The current position is not known.";
    public static final String ERROR_UNREACHABLE = "The destination cannot be reached: there are no roads to it.";
    public static final String ERROR_NO_ROUTE = "There is no route to recompute.";

    // The core's turn codes, as the app's route.data.Direction reads them.
    static final int TURN_KEEP_RIGHT = 0;
    static final int TURN_KEEP_LEFT = 2;
    static final int TURN_EASY_RIGHT = 4;
    static final int TURN_EASY_LEFT = 6;
    static final int TURN_RIGHT = 8;
    static final int TURN_LEFT = 10;
    static final int TURN_SHARP_RIGHT = 12;
    static final int TURN_SHARP_LEFT = 14;
    static final int TURN_STRAIGHT = 16;
    static final int TURN_UTURN_RIGHT = 17;
    static final int TURN_UTURN_LEFT = 18;
    static final int TURN_END = 19;

    /** A point of the route as the app selected it. */
    public static final class Point {
        public final long position;
        public final int selType;
        public final long data;

        public Point(long position, int selType, long data) {
            this.position = position;
            this.selType = selType;
            this.data = data;
        }
    }

    /** The route's points, the start first; empty when there is no route. */
    public static final List<Point> points = new ArrayList<>();
    /** Whether the start was the vehicle's position. */
    public static boolean startFromVehicle;
    public static int computeMode;
    /** The computed routes, the main one first. */
    public static final List<RouteData> routes = new ArrayList<>();
    public static int selectedRoute;
    public static boolean computing;
    public static boolean navigating;
    /** The index in points of the point the vehicle drives to. */
    public static int nextPoint;
    /** Whether the app heard the soft finish of the route being navigated. */
    public static boolean softFinished;
    public static boolean trafficProcessed;
    /** Per country ISO code, the avoids the user set, by AvoidsData ordinal. */
    public static final Map<String, boolean[]> avoided = new HashMap<>();

    static {
        reset();
    }

    private RouteState() {
    }

    public static synchronized void reset() {
        points.clear();
        startFromVehicle = false;
        computeMode = MODE_CAR;
        routes.clear();
        selectedRoute = 0;
        computing = false;
        navigating = false;
        nextPoint = 1;
        softFinished = false;
        trafficProcessed = false;
        avoided.clear();
        sRealFix = null;
        sDemoRun++;
        NotificationCentre.clear();
    }

    public static boolean hasRoute() {
        return !routes.isEmpty();
    }

    /** A route the vehicle was navigating and has not finished or cancelled: the start offers it again. */
    public static synchronized boolean isUnfinished() {
        return navigating && hasRoute();
    }

    // ---- computing

    /**
     * Computes the route through the waypoints, from the vehicle's position when fromVehicle:
     * computing started, one progress per route, then all routes; or computing started and an
     * error when there is no start or a point lies off the map. A failed computation keeps the
     * route there was.
     */
    public static synchronized void compute(List<Point> waypoints, boolean fromVehicle, int mode, boolean alternatives) {
        computing = true;
        RouteEventsReceiver.onStartComputingProgress();

        final List<Point> route = new ArrayList<>();
        if (fromVehicle) {
            final long start = CoreState.hasFix() ? CoreState.vehiclePosition : CoreState.lastValidPosition;
            if (!new LongPosition(start).isValid()) {
                fail(ERROR_NO_POSITION);
                return;
            }
            route.add(new Point(start, 0, 0L));
        }
        route.addAll(waypoints);
        if (route.size() < 2) {
            fail(ERROR_UNREACHABLE);
            return;
        }
        for (Point point : route) {
            if (!new LongPosition(point.position).isValid() || Places.nearest(point.position, Places.MAP_REACH) == null) {
                fail(ERROR_UNREACHABLE);
                return;
            }
        }

        points.clear();
        points.addAll(route);
        startFromVehicle = fromVehicle;
        computeMode = mode;
        nextPoint = 1;
        selectedRoute = 0;
        routes.clear();
        final double length = legsLength(0);
        final int count = alternatives ? DETOURS.length : 1;
        for (int i = 0; i < count; i++) {
            final double metres = length * DETOURS[i];
            routes.add(new RouteData((int) Math.round(metres), (int) Math.round(metres / speed())));
            RouteEventsReceiver.onFinishComputingProgress();
        }
        computing = false;
        trafficProcessed = true;
        RouteEventsReceiver.onRouteComputeFinishedAll(new ArrayList<>(routes));
        if (navigating) {
            NotificationCentre.update(points, from(), target());
        }
        // No traffic service: the traffic on the new route is processed at once, with no delay.
        MapEventsReceiver.onTrafficReceived();
    }

    private static void fail(String error) {
        computing = false;
        RouteEventsReceiver.onRouteComputeError(error);
    }

    /** The points still ahead while navigating, else all; without the start. */
    public static synchronized List<Point> remainingWaypoints() {
        return new ArrayList<>(points.subList(navigating ? nextPoint : 1, points.size()));
    }

    /**
     * Computes the route again in the given mode: from the vehicle when navigating or when the
     * route started there, else from the same start.
     */
    public static synchronized void recompute(int mode) {
        if (points.isEmpty()) {
            RouteEventsReceiver.onStartComputingProgress();
            fail(ERROR_NO_ROUTE);
            return;
        }
        final boolean fromVehicle = navigating || startFromVehicle;
        compute(fromVehicle ? remainingWaypoints() : new ArrayList<>(points), fromVehicle, mode, !navigating);
    }

    /** Adds a stop before the destination and computes again; with no route it is the destination. */
    public static synchronized void addStop(Point stop) {
        if (points.isEmpty()) {
            final List<Point> waypoints = new ArrayList<>();
            waypoints.add(stop);
            compute(waypoints, true, computeMode, true);
            return;
        }
        final boolean fromVehicle = navigating || startFromVehicle;
        final List<Point> waypoints = fromVehicle ? remainingWaypoints() : new ArrayList<>(points);
        waypoints.add(waypoints.size() - 1, stop);
        compute(waypoints, fromVehicle, computeMode, !navigating);
    }

    /** Removes the route; the app hears of it when there was one. */
    public static synchronized void cancel() {
        final boolean hadRoute = hasRoute();
        clearRoute();
        if (hadRoute) {
            MapEventsReceiver.onRouteCanceled(false);
        }
    }

    /** Removes the route; the app hears that navigation has ended when it was navigating. */
    public static synchronized void clearRoute() {
        final boolean wasNavigating = navigating;
        points.clear();
        routes.clear();
        selectedRoute = 0;
        navigating = false;
        nextPoint = 1;
        trafficProcessed = false;
        computing = false;
        if (wasNavigating) {
            MapEventsReceiver.onNavigateModeEnded();
        }
        NotificationCentre.clear();
    }

    public static synchronized void startNavigate() {
        if (hasRoute()) {
            navigating = true;
            nextPoint = 1;
            softFinished = false;
            // Navigation follows the vehicle, the map turned with it, until the user moves the map.
            ShadowMapControlsManager.LockVehicleAutoRotate();
            MapEventsReceiver.onNavigateModeStarted();
            NotificationCentre.update(points, from(), target());
        }
    }

    /** Selects one of the computed routes; the app hears of it with the route's traffic. */
    public static synchronized void selectRoute(int index) {
        if (index >= 0 && index < routes.size()) {
            selectedRoute = index;
            RouteEventsReceiver.onAlternativeRouteSelected(index, traffic());
        }
    }

    // ---- following the route

    /**
     * To be called when the vehicle has moved (CoreState.setVehicle): while navigating, the points
     * the vehicle has come to are reached (the app hears of each stop, and of the end of the
     * route), near the destination the app hears the soft finish once, then the new direction.
     */
    public static synchronized void onVehicleMoved() {
        if (!navigating || !hasRoute() || !CoreState.hasFix()) {
            return;
        }
        while (CoreState.distance(CoreState.vehiclePosition, points.get(nextPoint).position) <= ARRIVAL_RADIUS) {
            if (nextPoint == points.size() - 1) {
                MapEventsReceiver.onRouteFinished();
                clearRoute();
                return;
            }
            nextPoint++;
            RouteEventsReceiver.onWaypointReached();
        }
        if (!softFinished && nextPoint == points.size() - 1
                && CoreState.distance(CoreState.vehiclePosition, points.get(nextPoint).position) <= SOFT_FINISH_RADIUS) {
            softFinished = true;
            MapEventsReceiver.onRouteFinishedSoft();
        }
        RouteEventsReceiver.onDirectionChange(direction());
        NotificationCentre.update(points, from(), target());
    }

    /**
     * Where the vehicle is on the route: while navigating its fix, or without one the point it
     * reached last; else the start.
     */
    private static long from() {
        if (!navigating) {
            return points.get(0).position;
        }
        return CoreState.hasFix() ? CoreState.vehiclePosition : points.get(nextPoint - 1).position;
    }

    private static int target() {
        return navigating ? nextPoint : 1;
    }

    private static double detour() {
        return DETOURS[selectedRoute];
    }

    /** Metres per second. */
    public static double speed() {
        return (computeMode == MODE_PEDESTRIAN ? WALK_SPEED_KMH : CAR_SPEED_KMH) / 3.6;
    }

    /** The straight length of the legs from point index on, in metres. */
    private static double legsLength(int index) {
        double length = 0;
        for (int i = index + 1; i < points.size(); i++) {
            length += CoreState.distance(points.get(i - 1).position, points.get(i).position);
        }
        return length;
    }

    /** What remains of the selected route in metres; -1 without a route. */
    public static synchronized double remainingMetres() {
        if (!hasRoute()) {
            return -1;
        }
        final int target = target();
        return (CoreState.distance(from(), points.get(target).position) + legsLength(target)) * detour();
    }

    /** What remains of the selected route in seconds; -1 without a route. */
    public static synchronized long remainingSeconds() {
        final double metres = remainingMetres();
        return metres < 0 ? -1 : Math.round(metres / speed());
    }

    /** The next manoeuvre: the turn at the next point, or the end; invalid without a route. */
    public static synchronized DirectionStatus direction() {
        if (!hasRoute()) {
            return new DirectionStatus(false, 0, 0, 0);
        }
        final int target = target();
        final int distance = (int) Math.round(CoreState.distance(from(), points.get(target).position) * detour());
        return new DirectionStatus(true, turnAt(target), 0, distance);
    }

    /** The turn code at point index: the end at the destination, else the bend of the legs there. */
    static int turnAt(int index) {
        if (index >= points.size() - 1) {
            return TURN_END;
        }
        final double in = bearing(points.get(index - 1).position, points.get(index).position);
        final double out = bearing(points.get(index).position, points.get(index + 1).position);
        double delta = out - in;
        while (delta > 180) {
            delta -= 360;
        }
        while (delta <= -180) {
            delta += 360;
        }
        final boolean right = delta > 0;
        final double angle = Math.abs(delta);
        if (angle < 10) {
            return TURN_STRAIGHT;
        } else if (angle < 30) {
            return right ? TURN_KEEP_RIGHT : TURN_KEEP_LEFT;
        } else if (angle < 60) {
            return right ? TURN_EASY_RIGHT : TURN_EASY_LEFT;
        } else if (angle < 120) {
            return right ? TURN_RIGHT : TURN_LEFT;
        } else if (angle < 170) {
            return right ? TURN_SHARP_RIGHT : TURN_SHARP_LEFT;
        }
        return right ? TURN_UTURN_RIGHT : TURN_UTURN_LEFT;
    }

    /** The initial great-circle bearing in degrees clockwise from north. */
    static double bearing(long from, long to) {
        final LongPosition a = new LongPosition(from);
        final LongPosition b = new LongPosition(to);
        final double lat1 = Math.toRadians(a.getDoubleY());
        final double lat2 = Math.toRadians(b.getDoubleY());
        final double dLon = Math.toRadians(b.getDoubleX() - a.getDoubleX());
        final double y = Math.sin(dLon) * Math.cos(lat2);
        final double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return Math.toDegrees(Math.atan2(y, x));
    }

    /** The next instruction's text, names in bold; null without a route. */
    public static synchronized String instruction() {
        if (!hasRoute()) {
            return null;
        }
        final int target = target();
        final String name = "<b>" + pointText(points.get(target).position) + "</b>";
        switch (turnAt(target)) {
            case TURN_END:
                return "Arrive at " + name;
            case TURN_STRAIGHT:
                return "Continue straight at " + name;
            case TURN_KEEP_RIGHT:
                return "Keep right at " + name;
            case TURN_KEEP_LEFT:
                return "Keep left at " + name;
            case TURN_EASY_RIGHT:
                return "Bear right at " + name;
            case TURN_EASY_LEFT:
                return "Bear left at " + name;
            case TURN_RIGHT:
                return "Turn right at " + name;
            case TURN_LEFT:
                return "Turn left at " + name;
            case TURN_SHARP_RIGHT:
                return "Turn sharp right at " + name;
            case TURN_SHARP_LEFT:
                return "Turn sharp left at " + name;
            default:
                return "Make a U-turn at " + name;
        }
    }

    /** A point's text: the name of the place there, else its coordinates. */
    public static String pointText(long position) {
        final Places.Place place = Places.nearest(position, NAME_RADIUS);
        if (place != null) {
            return place.name;
        }
        final LongPosition p = new LongPosition(position);
        return String.format(Locale.US, "%.5f, %.5f", p.getDoubleY(), p.getDoubleX());
    }

    /**
     * The search entries that describe a point, from the widest level: its country and city (those
     * of the nearest place within the map's reach) and the point itself, named after the place
     * there or by its coordinates. Only the point when it lies off the map.
     */
    public static ListItem[] searchEntries(Point point) {
        final MapSelection selection = new MapSelection(point.position, point.selType, point.data);
        final SearchItem last = new SearchItem(pointText(point.position), selection, 0L);
        final Places.Place area = Places.nearest(point.position, Places.MAP_REACH);
        if (area == null) {
            return new ListItem[] {last};
        }
        final MapSelection areaSelection = MapSelection.createSelectionFromPosition(new LongPosition(area.position()));
        return new ListItem[] {new SearchItem(area.iso, areaSelection, 0L), new SearchItem(area.city, areaSelection, 0L), last};
    }

    // ---- demonstration

    /** How often the demonstration moves the vehicle, in milliseconds of real time. */
    static final long DEMO_STEP_MILLIS = 200;
    /** The accuracy of the demonstration's fixes in metres. */
    static final double DEMO_ACCURACY = 5.0;

    /** The real fix kept while the demonstration drives the vehicle: position, last valid position, speed, accuracy. */
    private static Object[] sRealFix;
    /** Where the demonstration's vehicle is, and the index in points of the point it drives to. */
    private static long sDemoPosition;
    private static int sDemoTarget;
    /** Counts the demonstrations; the ticker of an earlier one stops. */
    private static int sDemoRun;

    /**
     * Starts the demonstration: the vehicle is put on the point fromWaypoint of the route and
     * driven along it at CoreState.demoSpeed, a step every DEMO_STEP_MILLIS of real time (the
     * clock of this class, not Robolectric's), while the real fix is kept for its end; false
     * without a route.
     */
    public static boolean startDemo(int fromWaypoint) {
        final int run;
        synchronized (RouteState.class) {
            if (!hasRoute() || fromWaypoint < 0 || fromWaypoint >= points.size() - 1) {
                return false;
            }
            if (sRealFix == null) {
                sRealFix = new Object[] {CoreState.vehiclePosition, CoreState.lastValidPosition, CoreState.vehicleSpeed, CoreState.accuracy};
            }
            sDemoPosition = points.get(fromWaypoint).position;
            sDemoTarget = fromWaypoint + 1;
            CoreState.demoRunning = true;
            CoreState.demoPaused = false;
            run = ++sDemoRun;
        }
        moveDemoVehicle(sDemoPosition);
        final Thread ticker = new Thread(new Runnable() {
            @Override
            public void run() {
                long last = System.nanoTime();
                while (CoreState.demoRunning && run == sDemoRun) {
                    try {
                        Thread.sleep(DEMO_STEP_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    final long now = System.nanoTime();
                    final double seconds = (now - last) / 1e9;
                    last = now;
                    ObjectHandler.post(new ObjectHandler.VoidCallback() {
                        @Override
                        public void getMethod() {
                            demoStep(run, seconds);
                        }
                    });
                }
            }
        }, "demo");
        ticker.setDaemon(true);
        ticker.start();
        return true;
    }

    /** Drives the demonstration's vehicle on by the seconds given, unless paused; at the destination it ends. */
    static void demoStep(int run, double seconds) {
        final boolean end;
        synchronized (RouteState.class) {
            if (run != sDemoRun || !CoreState.demoRunning || CoreState.demoPaused) {
                return;
            }
            double metres = CoreState.demoSpeed / 3.6 * seconds;
            while (metres > 0 && hasRoute() && sDemoTarget < points.size()) {
                final long target = points.get(sDemoTarget).position;
                final double d = CoreState.distance(sDemoPosition, target);
                if (d <= metres) {
                    sDemoPosition = target;
                    sDemoTarget++;
                    metres -= d;
                } else {
                    final LongPosition a = new LongPosition(sDemoPosition);
                    final LongPosition b = new LongPosition(target);
                    final double f = metres / d;
                    sDemoPosition = CoreState.fromDegrees(a.getDoubleY() + (b.getDoubleY() - a.getDoubleY()) * f,
                            a.getDoubleX() + (b.getDoubleX() - a.getDoubleX()) * f);
                    metres = 0;
                }
            }
            end = !hasRoute() || sDemoTarget >= points.size();
        }
        moveDemoVehicle(sDemoPosition);
        if (end) {
            stopDemo();
        }
    }

    private static void moveDemoVehicle(long position) {
        final LongPosition p = new LongPosition(position);
        CoreState.setVehicle(p.getDoubleY(), p.getDoubleX(), CoreState.demoSpeed, DEMO_ACCURACY);
    }

    /** Ends the demonstration: the vehicle has its real fix again, or none when it had none. */
    public static void stopDemo() {
        final Object[] real;
        synchronized (RouteState.class) {
            CoreState.demoRunning = false;
            CoreState.demoPaused = false;
            real = sRealFix;
            sRealFix = null;
        }
        if (real == null) {
            return;
        }
        final LongPosition position = new LongPosition((Long) real[0]);
        if (position.isValid()) {
            CoreState.setVehicle(position.getDoubleY(), position.getDoubleX(), (Double) real[2], (Double) real[3]);
        } else {
            CoreState.loseVehicle();
        }
        CoreState.lastValidPosition = (Long) real[1];
    }

    /** While the demonstration runs, a real fix is kept for its end instead of moving the vehicle; true when kept. */
    public static synchronized boolean keepRealFix(double latitude, double longitude, double speedKmh, double accuracyMetres) {
        if (sRealFix == null) {
            return false;
        }
        final long position = CoreState.fromDegrees(latitude, longitude);
        sRealFix = new Object[] {position, position, speedKmh, accuracyMetres};
        return true;
    }

    // ---- traffic, avoids, cameras

    /** The stand-in has no traffic service: no delay on any route. */
    public static TrafficItem traffic() {
        return new TrafficItem(0, TrafficItem.LEVEL_FREE);
    }

    /** One entry per country the route's points lie in, in the order the route passes them. */
    public static synchronized RouteAvoidsData[] routeAvoids() {
        final List<String> countries = countries();
        final RouteAvoidsData[] result = new RouteAvoidsData[countries.size()];
        for (int i = 0; i < result.length; i++) {
            final String iso = countries.get(i);
            final boolean[] onRoute = new boolean[RouteAvoidsData.AvoidsData.values().length];
            // The route passes the country; the straight legs use no toll roads, highways, ferries
            // or unpaved roads, and there is no congestion without a traffic service.
            onRoute[RouteAvoidsData.AvoidsData.AVOID_COUNTRY.ordinal()] = true;
            result[i] = new RouteAvoidsData(i, iso, onRoute, avoidedIn(iso).clone());
        }
        return result;
    }

    private static List<String> countries() {
        final List<String> countries = new ArrayList<>();
        for (Point point : points) {
            final String iso = Places.countryOf(point.position);
            if (iso != null && !countries.contains(iso)) {
                countries.add(iso);
            }
        }
        return countries;
    }

    public static synchronized boolean[] avoidedIn(String iso) {
        boolean[] flags = avoided.get(iso);
        if (flags == null) {
            flags = new boolean[RouteAvoidsData.AvoidsData.values().length];
            avoided.put(iso, flags);
        }
        return flags;
    }

    /** A country can be avoided when the route only passes through it: neither start nor end lies there. */
    public static synchronized boolean canAvoidCountry(String iso) {
        if (!hasRoute() || iso == null) {
            return false;
        }
        return !iso.equals(Places.countryOf(points.get(0).position))
                && !iso.equals(Places.countryOf(points.get(points.size() - 1).position));
    }

    /** The speed cameras of the place data within CAMERA_RADIUS of the route's legs. */
    public static synchronized ArrayList<SpeedCamItem> cameras() {
        final ArrayList<SpeedCamItem> cameras = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (!"speed_camera".equals(place.category)) {
                continue;
            }
            final long position = place.position();
            for (int i = 1; i < points.size(); i++) {
                if (distanceToLeg(position, points.get(i - 1).position, points.get(i).position) <= CAMERA_RADIUS) {
                    cameras.add(new SpeedCamItem(new LongPosition(position)));
                    break;
                }
            }
        }
        return cameras;
    }

    /** The distance in metres from p to the leg a-b, on a plane laid at a (fine for short legs). */
    static double distanceToLeg(long p, long a, long b) {
        final LongPosition pa = new LongPosition(a);
        final double scaleX = CoreState.METRES_PER_DEGREE * Math.cos(Math.toRadians(pa.getDoubleY()));
        final double[] vp = plane(p, pa, scaleX);
        final double[] vb = plane(b, pa, scaleX);
        final double len2 = vb[0] * vb[0] + vb[1] * vb[1];
        double t = len2 == 0 ? 0 : (vp[0] * vb[0] + vp[1] * vb[1]) / len2;
        t = Math.max(0, Math.min(1, t));
        final double dx = vp[0] - t * vb[0];
        final double dy = vp[1] - t * vb[1];
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static double[] plane(long position, LongPosition origin, double scaleX) {
        final LongPosition p = new LongPosition(position);
        return new double[] {(p.getDoubleX() - origin.getDoubleX()) * scaleX,
                (p.getDoubleY() - origin.getDoubleY()) * CoreState.METRES_PER_DEGREE};
    }

    // ---- itineraries

    /**
     * The stand-in's itinerary file: the compute mode on the first line, then one point a line
     * as "latitude longitude", the start first.
     */
    public static synchronized void saveItinerary(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println(computeMode);
            for (Point point : points) {
                final LongPosition p = new LongPosition(point.position);
                out.println(String.format(Locale.US, "%.5f %.5f", p.getDoubleY(), p.getDoubleX()));
            }
        }
    }

    /** The file SaveItinerar writes: under the core's data folder, else the temporary folder. */
    public static File lastItineraryFile() {
        final String dir = CoreState.dataPath != null ? CoreState.dataPath : System.getProperty("java.io.tmpdir");
        return new File(new File(dir, "Itineraries"), "last.itf");
    }

    /** {mode, points...} of an itinerary file; null when it cannot be read or has under two points. */
    public static Object[] readItinerary(String path) {
        if (path == null) {
            return null;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            final int mode = Integer.parseInt(in.readLine().trim());
            final List<Point> read = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                final String[] f = line.trim().split("\\s+");
                final long position = CoreState.fromDegrees(Double.parseDouble(f[0]), Double.parseDouble(f[1]));
                read.add(new Point(position, 0, 0L));
            }
            return read.size() < 2 ? null : new Object[] {mode, read};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
