package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of LocationService: Android's fixes become the vehicle's position. */
@Implements(className = "com.brilabex.aura.feature.gps.LocationService", isInAndroidSdk = false)
public class ShadowLocationService {

    /** Satellites in the last fix, the compass heading, and whether the GPS receiver and a route are on. */
    public static int satellitesInFix;
    public static float compassHeading;
    public static boolean gpsEnabled;
    public static boolean hasRoute;

    @Implementation
    protected static void SetPosition(double latitude, double longitude, double altitude, float speed,
                                      float bearing, float accuracy, long time, String provider) {
        if (!RouteState.keepRealFix(latitude, longitude, speed * 3.6, accuracy)) {
            CoreState.setVehicle(latitude, longitude, speed * 3.6, accuracy);
        }
    }

    @Implementation
    protected static void SetSatellitesInFix(int satellites) {
        satellitesInFix = satellites;
    }

    @Implementation
    protected static void SetCompassHeading(float heading) {
        compassHeading = heading;
    }

    @Implementation
    protected static void SetHasRoute(boolean route) {
        hasRoute = route;
    }

    @Implementation
    protected static void SetGpsEnabled(boolean enabled) {
        gpsEnabled = enabled;
    }
}
