package stub.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.map.data.SpeedInfoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.settings.data.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's native core (map renderer, router, map data, positioning), which can't be
 * had here: the one in-memory state that the core's shadows share. A run or test may set it; the
 * vehicle's fix and the speed limit are set through {@link #setVehicle} and {@link #setSpeedLimit},
 * which also tell the app as the core would. Positions are LongPosition's packed longs.
 */
public final class CoreState {

    /** Mean earth radius in metres, for great-circle distances. */
    public static final double EARTH_RADIUS_METRES = 6371008.8;
    /** Metres of one degree along a great circle. */
    public static final double METRES_PER_DEGREE = EARTH_RADIUS_METRES * Math.PI / 180.0;

    /** The vehicle lock states GetVehicleLockedState answers. */
    public static final int LOCK_NONE = 0;
    public static final int LOCK_VEHICLE = 1;
    public static final int LOCK_AUTOROTATE = 2;

    /** The navigation types SetNaviType takes. */
    public static final int NAVI_PEDESTRIAN = 1;
    public static final int NAVI_CAR = 2;

    /** The view distance limits in metres. */
    public static final float MIN_VIEW_DISTANCE = 50f;
    public static final float MAX_VIEW_DISTANCE = 20000000f;
    /** The user tilt limits in degrees. */
    public static final float MAX_TILT = 60f;
    /** The speed in km/h from which the vehicle counts as driving. */
    public static final double DRIVING_SPEED = 5.0;
    /** The accuracy in metres up to which the signal counts as strong enough. */
    public static final double GOOD_ACCURACY = 50.0;

    /** How a warning is sounded: its sound, the default spoken text or the user's spoken text. */
    public static final int WARN_SOUND = 0;
    public static final int WARN_DEFAULT_TTS = 1;
    public static final int WARN_CUSTOM_TTS = 2;

    /** Whether the first-run wizard is still due. */
    public static boolean firstRun = false;
    /** The core's data folder, given when it is started; null until then. */
    public static String dataPath;
    /** Whether the map view draws; the splash turns it off. */
    public static boolean mapViewEnabled = true;

    // ---- map view

    /** The map surface in pixels; 0 means the display's size. */
    public static int screenWidth;
    public static int screenHeight;
    /** The position in the middle of the map view. */
    public static long viewPosition;
    /** The ground distance in metres from the top to the bottom of the map view. */
    public static float viewDistance;
    /** Degrees clockwise from north that the top of the view points to. */
    public static float rotation;
    /** The user's tilt of the view in degrees, 0 looking straight down. */
    public static float tilt;
    public static boolean map2D;
    public static int vehicleLockState;
    public static int mapProfile;
    public static int naviType;
    public static int vehicleModel;
    public static boolean grayScale;
    public static int poiFilter;
    public static boolean augmentedReality;
    public static boolean routeSelectionMapClickEnabled;
    /** The selection the pin on the map shows; MapSelection.EMPTY when there is no pin. */
    public static MapSelection pin;
    /** The start the user set instead of the vehicle's position; invalid when none. */
    public static long customStart;
    /** The touch a drag of the map started from, {x, y}; null while the map is not touched. */
    public static float[] touch;
    /** What SaveMapState kept: position, distance, rotation, tilt, 2D; null when nothing is kept. */
    public static Object[] savedMapState;
    /** The incidents reported, each {type, position, wasDriving, accuracy}. */
    public static final List<Object[]> reportedIncidents = new ArrayList<>();

    // ---- vehicle

    /** The current fix; invalid while there is none. */
    public static long vehiclePosition;
    /** The last fix there was; invalid when there never was one. */
    public static long lastValidPosition;
    /** km/h */
    public static double vehicleSpeed;
    /** The accuracy of the fix in metres. */
    public static double accuracy;
    /** The speed limit where the vehicle is in km/h; 0 when there is none. */
    public static int speedLimit;
    public static boolean speedLimitAmerica;

    // ---- memo

    /** A remembered place. */
    public static final class Memo {
        public final long id;
        public final int type;
        public final long position;
        public final String name;
        public final String origText;
        public final int selType;
        public final int poiCategory;

        public Memo(long id, int type, long position, String name, String origText, int selType, int poiCategory) {
            this.id = id;
            this.type = type;
            this.position = position;
            this.name = name;
            this.origText = origText;
            this.selType = selType;
            this.poiCategory = poiCategory;
        }
    }

    /** The remembered places, newest first; guarded by CoreState.class. */
    public static final List<Memo> memos = new ArrayList<>();
    public static long nextMemoId;

    // ---- settings, sounds, voice, language

    /** The core's settings by ESettingsType value. */
    public static final Map<Integer, Integer> settings = new HashMap<>();
    public static boolean muted;
    /** The warning sounds there are, each {name, folder}. */
    public static final List<String[]> sounds = new ArrayList<>();
    /** Per ESoundSettingsType value: the sound folder, how it is sounded, the user's text. */
    public static final Map<Integer, String> selectedSound = new HashMap<>();
    public static final Map<Integer, Integer> warnMode = new HashMap<>();
    public static final Map<Integer, String> customTTS = new HashMap<>();
    /** The last sample played, {sample, tts}; null when none was. */
    public static Object[] lastPlayedSample;
    /** The voice's locale; null until a voice is chosen. */
    public static Locale voiceLocale;
    /** The core's language. */
    public static Locale language;
    public static boolean debugEnabled;
    /** A favourite's name that turns the debug mode on; null when none does. */
    public static String debugCode;
    /** The core's own facts for the About screen, by AboutEntry getter name without "get". */
    public static final Map<String, String> about = new HashMap<>();
    public static int mapUpdates;
    public static boolean onlineServicesStarted;
    public static boolean licenceChecked;
    public static boolean settingsFlushed;

    // ---- licence, account, windows, demo

    public static boolean trial;
    public static int trialDaysLeft;
    /** Whether showing the map needs a licence that has not run out. */
    public static boolean mapNeedsLicence;
    /** The features licensed: "traffic", "speedcam", "premium", "locationshare", "fuelprices", "dashcam", "hud", "world". */
    public static final Set<String> licences = new HashSet<>();
    /** The products owned, e.g. "osm". */
    public static final Set<String> products = new HashSet<>();
    public static String userName;
    /** The service the user logged in with: 0 own, 1 Facebook, 2 Google, -1 none. */
    public static int serviceLogged;
    public static String userMail;
    /** The name of the last login sent to the core; null when none was. */
    public static String loginName;
    public static String userMailName;
    public static boolean canShowToast;
    /** The auto-close countdown shown to the user, in seconds. */
    public static int autoCloseSeconds;
    public static boolean demoRunning;
    public static boolean demoPaused;
    /** km/h */
    public static int demoSpeed;
    public static final int[] DEMO_SPEEDS = {50, 100, 150, 200};
    /** Whether the installed maps can be searched by full text: the stand-in's places can. */
    public static boolean ftsAvailable;

    static {
        reset();
    }

    private CoreState() {
    }

    /** Puts the core back as a fresh install finds it. */
    public static void reset() {
        firstRun = false;
        dataPath = null;
        mapViewEnabled = true;

        screenWidth = 0;
        screenHeight = 0;
        // The prime meridian at Greenwich, until a fix or the user moves the map.
        viewPosition = fromDegrees(51.4779, 0.0);
        viewDistance = 1000f;
        rotation = 0f;
        tilt = 0f;
        map2D = false;
        vehicleLockState = LOCK_NONE;
        mapProfile = 0;
        naviType = NAVI_PEDESTRIAN;
        vehicleModel = 0;
        grayScale = false;
        poiFilter = 0;
        augmentedReality = false;
        routeSelectionMapClickEnabled = false;
        pin = MapSelection.EMPTY;
        customStart = LongPosition.InvalidNativeLong;
        touch = null;
        savedMapState = null;
        reportedIncidents.clear();

        vehiclePosition = LongPosition.InvalidNativeLong;
        lastValidPosition = LongPosition.InvalidNativeLong;
        vehicleSpeed = 0;
        accuracy = 0;
        speedLimit = 0;
        speedLimitAmerica = false;

        memos.clear();
        nextMemoId = 1;
        RouteState.reset();

        settings.clear();
        settings.put(SettingsManager.ESettingsType.eTimeUnits.getValue(), 0);
        settings.put(SettingsManager.ESettingsType.eDistanceUnits.getValue(), 0);
        settings.put(SettingsManager.ESettingsType.eDayNight.getValue(), SettingsManager.EColorScheme.eDay.ordinal());
        settings.put(SettingsManager.ESettingsType.eVoiceInstr.getValue(), 1);
        settings.put(SettingsManager.ESettingsType.eBatteryBack.getValue(), 0);
        settings.put(SettingsManager.ESettingsType.eFuelPreference.getValue(), 0);
        muted = false;
        sounds.clear();
        sounds.add(new String[] {"Beep", "beep"});
        sounds.add(new String[] {"Chime", "chime"});
        sounds.add(new String[] {"Bell", "bell"});
        selectedSound.clear();
        warnMode.clear();
        customTTS.clear();
        for (SettingsManager.ESoundSettingsType type : SettingsManager.ESoundSettingsType.values()) {
            selectedSound.put(type.getValue(), sounds.get(0)[1]);
            warnMode.put(type.getValue(), WARN_SOUND);
            customTTS.put(type.getValue(), "");
        }
        lastPlayedSample = null;
        voiceLocale = null;
        language = Locale.getDefault();
        debugEnabled = false;
        debugCode = null;
        about.clear();
        about.put("SwVersion", "core stand-in 1.0");
        about.put("BuildName", "stand-in");
        about.put("MapVersion", "stand-in places");
        about.put("Compatibility", "robolectric");
        about.put("GLVendor", "none");
        about.put("GLRenderer", "none");
        about.put("GLVersion", "none");
        about.put("PixelFormat", "RGBA_8888");
        about.put("DepthFormat", "none");
        about.put("Samples", "0");
        about.put("ExpirationDate", "");
        about.put("Hash", "");
        about.put("BranchName", "");
        about.put("Date", "");
        mapUpdates = 0;
        onlineServicesStarted = false;
        licenceChecked = false;
        settingsFlushed = false;

        trial = true;
        trialDaysLeft = 0;
        mapNeedsLicence = false;
        licences.clear();
        products.clear();
        userName = null;
        serviceLogged = -1;
        userMail = null;
        loginName = null;
        userMailName = null;
        canShowToast = true;
        autoCloseSeconds = 10;
        demoRunning = false;
        demoPaused = false;
        demoSpeed = DEMO_SPEEDS[0];
        ftsAvailable = true;
        RouteState.reset();
    }

    // ---- what a run sets

    /**
     * A position fix of the vehicle, as the positioning would give it: the view follows it while
     * the vehicle is locked, and the app hears when the signal turns good or bad and when driving
     * starts.
     */
    public static synchronized void setVehicle(double latitude, double longitude, double speedKmh, double accuracyMetres) {
        final boolean wasStrong = isSignalStrongEnough();
        final boolean wasDriving = isDriving();
        vehiclePosition = fromDegrees(latitude, longitude);
        lastValidPosition = vehiclePosition;
        vehicleSpeed = speedKmh;
        accuracy = accuracyMetres;
        if (vehicleLockState != LOCK_NONE) {
            viewPosition = vehiclePosition;
        }
        if (wasStrong != isSignalStrongEnough()) {
            MapEventsReceiver.onGpsAccuracyChanged(isSignalStrongEnough());
        }
        if (!wasDriving && isDriving()) {
            MapEventsReceiver.onDrivingStarted();
        }
        RouteState.onVehicleMoved();
    }

    /** The fix is lost; the last position is kept. */
    public static synchronized void loseVehicle() {
        final boolean wasStrong = isSignalStrongEnough();
        vehiclePosition = LongPosition.InvalidNativeLong;
        vehicleSpeed = 0;
        if (wasStrong) {
            MapEventsReceiver.onGpsAccuracyChanged(false);
        }
    }

    /** The speed limit where the vehicle is, 0 for none; the app hears of it. */
    public static synchronized void setSpeedLimit(int limitKmh, boolean america) {
        speedLimit = limitKmh;
        speedLimitAmerica = america;
        MapEventsReceiver.onSpeedLimitChanged(new SpeedInfoItem(limitKmh, america));
    }

    // ---- what the shadows compute from

    public static boolean hasFix() {
        return new LongPosition(vehiclePosition).isValid();
    }

    public static boolean isSignalStrongEnough() {
        return hasFix() && accuracy <= GOOD_ACCURACY;
    }

    /** Whether the trial runs (days left), during which the core allows the premium features. */
    public static boolean trialRunning() {
        return trial && trialDaysLeft > 0;
    }

    public static boolean isDriving() {
        return hasFix() && vehicleSpeed >= DRIVING_SPEED;
    }

    public static int getSetting(SettingsManager.ESettingsType type) {
        final Integer value = settings.get(type.getValue());
        return value != null ? value : 0;
    }

    public static long fromDegrees(double latitude, double longitude) {
        return new LongPosition((int) Math.round(longitude * 100000.0), (int) Math.round(latitude * 100000.0)).toNativeLong();
    }

    /** The great-circle distance between two positions in metres (haversine). */
    public static double distance(long from, long to) {
        final LongPosition a = new LongPosition(from);
        final LongPosition b = new LongPosition(to);
        final double lat1 = Math.toRadians(a.getDoubleY());
        final double lat2 = Math.toRadians(b.getDoubleY());
        final double dLat = lat2 - lat1;
        final double dLon = Math.toRadians(b.getDoubleX() - a.getDoubleX());
        final double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public static int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : display().widthPixels;
    }

    public static int getScreenHeight() {
        return screenHeight > 0 ? screenHeight : display().heightPixels;
    }

    private static DisplayMetrics display() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static double metresPerPixel() {
        return viewDistance / getScreenHeight();
    }

    /**
     * The position under a point of the map surface: the offset from the middle of the view in
     * metres, turned by the view's rotation, added to the view position.
     */
    public static long screenToGeo(float x, float y) {
        final double mpp = metresPerPixel();
        final double dx = x - getScreenWidth() / 2.0;
        final double dy = y - getScreenHeight() / 2.0;
        final double r = Math.toRadians(rotation);
        final double east = mpp * (dx * Math.cos(r) - dy * Math.sin(r));
        final double north = mpp * (-dx * Math.sin(r) - dy * Math.cos(r));
        return offset(viewPosition, north, east);
    }

    /** The position the given metres north and east of another. */
    public static long offset(long position, double northMetres, double eastMetres) {
        final LongPosition p = new LongPosition(position);
        final double lat = p.getDoubleY() + northMetres / METRES_PER_DEGREE;
        final double cos = Math.cos(Math.toRadians(p.getDoubleY()));
        double lon = p.getDoubleX() + (cos > 1e-9 ? eastMetres / (METRES_PER_DEGREE * cos) : 0);
        lon = ((lon + 540.0) % 360.0) - 180.0;
        return fromDegrees(Math.max(-90.0, Math.min(90.0, lat)), lon);
    }

    /** The remembered place at the position, newest first; null when there is none. */
    public static synchronized Memo memoAt(long position) {
        for (Memo memo : memos) {
            if (memo.position == position) {
                return memo;
            }
        }
        return null;
    }

    /**
     * The position as text: the name the user remembered it by, else its coordinates in degrees.
     */
    public static String positionString(long position) {
        final Memo memo = memoAt(position);
        if (memo != null && memo.name != null && !memo.name.isEmpty()) {
            return memo.name;
        }
        final LongPosition p = new LongPosition(position);
        return String.format(Locale.US, "%.5f, %.5f", p.getDoubleY(), p.getDoubleX());
    }

    /** Moves the view, which stops it following the vehicle; the app hears both. */
    public static void moveView(long position) {
        viewPosition = position;
        if (vehicleLockState != LOCK_NONE) {
            final boolean wasAutoRotate = vehicleLockState == LOCK_AUTOROTATE;
            vehicleLockState = LOCK_NONE;
            MapEventsReceiver.onUnlockNavi(wasAutoRotate);
        }
        MapEventsReceiver.onMapMove();
    }

    public static float clampDistance(float distance) {
        return Math.max(MIN_VIEW_DISTANCE, Math.min(MAX_VIEW_DISTANCE, distance));
    }
}
