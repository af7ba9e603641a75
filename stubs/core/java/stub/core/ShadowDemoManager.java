package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of DemoManager: whether the demonstration runs, is paused and how fast.
 * Driving the vehicle along the route belongs to the route's stand-in.
 */
@Implements(className = "com.brilabex.aura.route.DemoManager", isInAndroidSdk = false)
public class ShadowDemoManager {

    @Implementation
    protected static boolean DemonstrateStart(int fromWaypoint) {
        return RouteState.startDemo(fromWaypoint);
    }

    @Implementation
    protected static void DemonstrateStop() {
        RouteState.stopDemo();
    }

    @Implementation
    protected static boolean IsDemoRunning() {
        return CoreState.demoRunning;
    }

    @Implementation
    protected static boolean IsDemoPaused() {
        return CoreState.demoRunning && CoreState.demoPaused;
    }

    @Implementation
    protected static void SetDemoPaused(boolean paused) {
        CoreState.demoPaused = paused;
    }

    @Implementation
    protected static void SetDemoSpeed(int speed) {
        CoreState.demoSpeed = speed;
    }

    /** The next of CoreState.DEMO_SPEEDS above the current speed, after the fastest the slowest. */
    @Implementation
    protected static void RotateDemoSpeed() {
        for (int speed : CoreState.DEMO_SPEEDS) {
            if (speed > CoreState.demoSpeed) {
                CoreState.demoSpeed = speed;
                return;
            }
        }
        CoreState.demoSpeed = CoreState.DEMO_SPEEDS[0];
    }
}
