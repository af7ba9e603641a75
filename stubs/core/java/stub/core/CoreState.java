package stub.core;

/**
 * Stand-in for the app's native core (map renderer, router, map data, positioning), which can't be
 * had here: the one in-memory state that the core's shadows share. A run or test may set it.
 */
public final class CoreState {

    /** Whether the first-run wizard is still due. */
    public static boolean firstRun = false;
    /** The core's data folder, given when it is started; null until then. */
    public static String dataPath;
    /** Whether the map view draws; the splash turns it off. */
    public static boolean mapViewEnabled = true;

    private CoreState() {
    }

    /** Puts the core back as a fresh install finds it. */
    public static void reset() {
        firstRun = false;
        dataPath = null;
        mapViewEnabled = true;
    }
}
