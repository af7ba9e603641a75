/*
 * Robolectric runs these static methods in place of MapControlsManager's and keeps all map state
 * in CoreState fields, so a test sets or reads the map through CoreState and these calls. Every
 * zoom path passes the new distance through CoreState.clampDistance. Rotation is normalised to [0,
 * 360), and MapEventsReceiver.onRotationChanged fires only on a real change. Tilt is clamped to
 * 0..CoreState.MAX_TILT. Moves go through CoreState.moveView, and most then call
 * MapEventsReceiver.onMapMoveDone at once; the fly and zoom-stop methods do nothing and IsFlying
 * gives false. Locking the vehicle centres the view on the fix, or on the last valid position when
 * there is no fix, if that position is valid, and GetSearchPosition follows that lock.
 * SaveMapState and RestoreMapState share CoreState.savedMapState as an Object array of position,
 * distance, rotation, tilt and 2D flag, so the order and boxed types must match on both sides.
 */
package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.settings.data.SettingsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of MapControlsManager: the map view (position, zoom distance, rotation,
 * tilt, 2D or 3D), the vehicle lock, the pin and the touches on the map. Nothing is drawn and
 * every move is done at once, so the map never flies.
 */
@Implements(className = "com.brilabex.aura.map.MapControlsManager", isInAndroidSdk = false)
public class ShadowMapControlsManager {

    private static final float ZOOM_STEP = 2f;
    private static final float QUICK_ZOOM_STEP = 4f;

    // ---- view distance

    @Implementation
    protected static void SetViewDistance(float fDistance) {
        CoreState.viewDistance = CoreState.clampDistance(fDistance);
    }

    @Implementation
    protected static float GetViewDistance() {
        return CoreState.viewDistance;
    }

    @Implementation
    protected static void SetZoomDistance(float fDistance) {
        CoreState.viewDistance = CoreState.clampDistance(fDistance);
    }

    @Implementation
    protected static void ZoomIn() {
        CoreState.viewDistance = CoreState.clampDistance(CoreState.viewDistance / ZOOM_STEP);
    }

    @Implementation
    protected static void ZoomOut() {
        CoreState.viewDistance = CoreState.clampDistance(CoreState.viewDistance * ZOOM_STEP);
    }

    @Implementation
    protected static void QuickZoomIn() {
        CoreState.viewDistance = CoreState.clampDistance(CoreState.viewDistance / QUICK_ZOOM_STEP);
    }

    @Implementation
    protected static void QuickZoomOut() {
        CoreState.viewDistance = CoreState.clampDistance(CoreState.viewDistance * QUICK_ZOOM_STEP);
    }

    /** Zooming is done at once, so there is nothing to stop. */
    @Implementation
    protected static void ZoomStop() {
    }

    /**
     * The view distance times the factor: below 1 zooms in, as the app's pinch (the inverse of the
     * fingers' span ratio) and its double tap (1/3) send it.
     */
    @Implementation
    protected static void SetViewDistanceByFactor(float fScaleFactor, boolean bWanted) {
        if (fScaleFactor > 0) {
            CoreState.viewDistance = CoreState.clampDistance(CoreState.viewDistance * fScaleFactor);
        }
    }

    // ---- 2D / 3D, rotation, tilt

    @Implementation
    protected static void SetMapView2D(boolean isSet) {
        CoreState.map2D = true;
    }

    @Implementation
    protected static void SetMapView3D() {
        CoreState.map2D = false;
    }

    @Implementation
    protected static boolean IsMapView2D() {
        return CoreState.map2D;
    }

    @Implementation
    protected static void SetViewRotation(float rotation) {
        setRotation(rotation);
    }

    @Implementation
    protected static float GetViewRotation() {
        return CoreState.rotation;
    }

    @Implementation
    protected static void SetWantedRotation(float rotation) {
        setRotation(rotation);
    }

    @Implementation
    protected static void AddUserRotation(float fAngle) {
        setRotation(CoreState.rotation + fAngle);
    }

    private static void setRotation(float rotation) {
        final float normalised = ((rotation % 360f) + 360f) % 360f;
        if (normalised != CoreState.rotation) {
            CoreState.rotation = normalised;
            MapEventsReceiver.onRotationChanged(normalised);
        }
    }

    @Implementation
    protected static float GetViewUserTilt() {
        return CoreState.tilt;
    }

    @Implementation
    protected static void SetWantedUserTilt(float fTilt) {
        CoreState.tilt = Math.max(0f, Math.min(CoreState.MAX_TILT, fTilt));
    }

    @Implementation
    protected static void AddUserTilt(float fTilt) {
        CoreState.tilt = Math.max(0f, Math.min(CoreState.MAX_TILT, CoreState.tilt + fTilt));
    }

    // ---- vehicle lock, navigation type, profile

    @Implementation
    protected static void LockVehicle() {
        lock(CoreState.LOCK_VEHICLE);
    }

    @Implementation
    protected static void LockVehicleAutoRotate() {
        lock(CoreState.LOCK_AUTOROTATE);
    }

    private static void lock(int state) {
        CoreState.vehicleLockState = state;
        final long position = CoreState.hasFix() ? CoreState.vehiclePosition : CoreState.lastValidPosition;
        if (new LongPosition(position).isValid()) {
            CoreState.viewPosition = position;
        }
        MapEventsReceiver.onLockNavi(state == CoreState.LOCK_AUTOROTATE);
    }

    @Implementation
    protected static void UnlockVehicle() {
        if (CoreState.vehicleLockState != CoreState.LOCK_NONE) {
            final boolean wasAutoRotate = CoreState.vehicleLockState == CoreState.LOCK_AUTOROTATE;
            CoreState.vehicleLockState = CoreState.LOCK_NONE;
            MapEventsReceiver.onUnlockNavi(wasAutoRotate);
        }
    }

    @Implementation
    protected static boolean IsVehicleLocked() {
        return CoreState.vehicleLockState != CoreState.LOCK_NONE;
    }

    @Implementation
    protected static int GetVehicleLockedState() {
        return CoreState.vehicleLockState;
    }

    @Implementation
    protected static void SetNaviType(int naviType) {
        CoreState.naviType = naviType;
    }

    @Implementation
    protected static boolean IsCar() {
        return CoreState.naviType == CoreState.NAVI_CAR;
    }

    @Implementation
    protected static boolean IsPedestrian() {
        return CoreState.naviType == CoreState.NAVI_PEDESTRIAN;
    }

    @Implementation
    protected static void SetMapProfile(int nProfile) {
        CoreState.mapProfile = nProfile;
    }

    @Implementation
    protected static void SetVehicleModel(int model) {
        CoreState.vehicleModel = model;
    }

    @Implementation
    protected static void SetGrayScale(boolean turnOn) {
        CoreState.grayScale = turnOn;
    }

    @Implementation
    protected static int GetPoiFilter() {
        return CoreState.poiFilter;
    }

    @Implementation
    protected static void SetAugmentedReality(boolean enabled) {
        CoreState.augmentedReality = enabled;
    }

    @Implementation
    protected static boolean IsAugmentedRealityEnabled() {
        return CoreState.augmentedReality;
    }

    @Implementation
    protected static void SetRouteSelectionMapClickEnabled(boolean enabled) {
        CoreState.routeSelectionMapClickEnabled = enabled;
    }

    @Implementation
    protected static boolean IsRouteSelectionMapClickEnabled() {
        return CoreState.routeSelectionMapClickEnabled;
    }

    @Implementation
    protected static void SetVoiceInstructionsEnabled(boolean enabled) {
        CoreState.settings.put(SettingsManager.ESettingsType.eVoiceInstr.getValue(), enabled ? 1 : 0);
    }

    // ---- view position

    @Implementation
    protected static void SetViewPosition(long nLongPos) {
        CoreState.moveView(nLongPos);
        MapEventsReceiver.onMapMoveDone();
    }

    @Implementation
    protected static void SetWantedPosition(long nLongPosition) {
        CoreState.moveView(nLongPosition);
        MapEventsReceiver.onMapMoveDone();
    }

    @Implementation
    protected static long GetViewPosition() {
        return CoreState.viewPosition;
    }

    /** Searches go around the vehicle while the view follows it, else around the view. */
    @Implementation
    protected static long GetSearchPosition() {
        if (CoreState.vehicleLockState != CoreState.LOCK_NONE && new LongPosition(CoreState.lastValidPosition).isValid()) {
            return CoreState.lastValidPosition;
        }
        return CoreState.viewPosition;
    }

    @Implementation
    protected static void FinishFly(float acceleration) {
    }

    @Implementation
    protected static void StopFly() {
    }

    @Implementation
    protected static boolean IsFlying() {
        return false;
    }

    /**
     * The view moves from the swipe's start to its end: MapControlsManager sends the end where the
     * finger is and the start ahead of it by the scroll distance (last minus current), so the map
     * follows the finger.
     */
    @Implementation
    protected static void MoveMapOnSwipe(int startX, int startY, int endX, int endY) {
        dragBy(startX - endX, startY - endY);
        MapEventsReceiver.onMapMoveDone();
    }

    private static void dragBy(float dx, float dy) {
        CoreState.moveView(CoreState.screenToGeo(CoreState.getScreenWidth() / 2f - dx, CoreState.getScreenHeight() / 2f - dy));
    }

    /**
     * Shows the map area given in LongPosition units between the margins: the view goes to the
     * middle of the area and its distance to what the area needs.
     */
    @Implementation
    protected static boolean ShowMapArea(int nMapLeft, int nMapTop, int nMapRight, int nMapBottom,
            int nWindowTopMargin, int nWindowBottomMargin) {
        final LongPosition topLeft = new LongPosition(nMapLeft, nMapTop);
        final LongPosition bottomRight = new LongPosition(nMapRight, nMapBottom);
        if (!topLeft.isValid() || !bottomRight.isValid()) {
            return false;
        }
        final long topRight = new LongPosition(nMapRight, nMapTop).toNativeLong();
        final double width = CoreState.distance(topLeft.toNativeLong(), topRight);
        final double height = CoreState.distance(topRight, bottomRight.toNativeLong());
        final int screenWidth = CoreState.getScreenWidth();
        final int usableHeight = Math.max(1, CoreState.getScreenHeight() - nWindowTopMargin - nWindowBottomMargin);
        final double metresPerPixel = Math.max(width / screenWidth, height / usableHeight);
        CoreState.viewDistance = CoreState.clampDistance((float) (metresPerPixel * CoreState.getScreenHeight()));
        final long middle = new LongPosition((nMapLeft + nMapRight) / 2, (nMapTop + nMapBottom) / 2).toNativeLong();
        // The middle of the area sits in the middle of the space between the margins.
        final double shiftDown = (nWindowTopMargin - nWindowBottomMargin) / 2.0 * CoreState.metresPerPixel();
        CoreState.moveView(CoreState.offset(middle, shiftDown, 0));
        MapEventsReceiver.onMapMoveDone();
        return true;
    }

    /** The route is framed by the route's own stand-in; the map view has no route to frame. */
    @Implementation
    protected static void ShowRouteWithMargin(int nLeftMargin, int nTopMargin, int nRightMargin, int nBottomMargin) {
    }

    @Implementation
    protected static void ShowScoutPartWithMargin(int nLeftMargin, int nTopMargin, int nRightMargin, int nBottomMargin) {
    }

    @Implementation
    protected static void RefreshRouteBubble() {
    }

    @Implementation
    protected static void OnRouteBubbleClick(int nRouteIndex) {
    }

    @Implementation
    protected static void SaveMapState(long nPosition) {
        final long position = new LongPosition(nPosition).isValid() ? nPosition : CoreState.viewPosition;
        CoreState.savedMapState = new Object[] {position, CoreState.viewDistance, CoreState.rotation,
                CoreState.tilt, CoreState.map2D};
    }

    @Implementation
    protected static void RestoreMapState() {
        final Object[] state = CoreState.savedMapState;
        if (state != null) {
            CoreState.viewPosition = (Long) state[0];
            CoreState.viewDistance = (Float) state[1];
            setRotation((Float) state[2]);
            CoreState.tilt = (Float) state[3];
            CoreState.map2D = (Boolean) state[4];
        }
    }

    // ---- distances, places

    /** Metres along the great circle from the vehicle, -1 without any fix. */
    @Implementation
    protected static long GetDistanceFromVehicle(long longPosition) {
        final long vehicle = CoreState.hasFix() ? CoreState.vehiclePosition : CoreState.lastValidPosition;
        if (!new LongPosition(vehicle).isValid() || !new LongPosition(longPosition).isValid()) {
            return -1L;
        }
        return Math.round(CoreState.distance(vehicle, longPosition));
    }

    /** The stand-in's map has no streets. */
    @Implementation
    protected static String GetCurrentStreetName() {
        return null;
    }

    /** The stand-in's map has no country borders. */
    @Implementation
    protected static String GetActualPositionCountryIso() {
        return null;
    }

    @Implementation
    protected static String GetNewestMapTypeAndVersion() {
        return CoreState.about.get("MapVersion");
    }

    // ---- touches

    /** A tap selects the place under it: the app hears of the tap and a bubble shows it. */
    @Implementation
    protected static void OnMapClick(float x, float y) {
        final long position = CoreState.screenToGeo(x, y);
        final MapSelection selection = MapSelection.createSelectionFromPosition(new LongPosition(position));
        final String title = CoreState.positionString(position);
        CoreState.pin = selection;
        BubbleEventsReceiver.onMapClicked(title, selection, new PlaceInfo(null, 0, null, title));
        BubbleEventsReceiver.onShowBubble(new BubbleInfo(0L, title, selection));
    }

    @Implementation
    protected static void OnActionDown(float x, float y, boolean primary) {
        if (primary) {
            CoreState.touch = new float[] {x, y};
        }
    }

    /** The finger is followed; the map itself moves with the swipes the app sends (MoveMapOnSwipe). */
    @Implementation
    protected static void OnActionMove(float x, float y) {
        if (CoreState.touch != null) {
            CoreState.touch = new float[] {x, y};
        }
    }

    @Implementation
    protected static void OnActionUp(float x, float y) {
        OnActionMove(x, y);
        if (CoreState.touch != null) {
            CoreState.touch = null;
            MapEventsReceiver.onMapMoveDone();
        }
    }

    @Implementation
    protected static void OnActionCancel() {
        CoreState.touch = null;
    }

    // ---- pin, custom start

    @Implementation
    protected static void ShowPin(long longPosition, int nSelType, long nSelValue, int marginTop, int marginBottom) {
        showPin(new MapSelection(longPosition, nSelType, nSelValue), marginTop, marginBottom);
    }

    @Implementation
    protected static void ShowCategoryPin(long longPosition, int nSelType, long nSelValue, int nPoiCategory,
            int nPoiColor, int nPoiOrder) {
        showPin(new MapSelection(longPosition, nSelType, nSelValue), 0, 0);
    }

    @Implementation
    protected static void AutoSlidePin(int marginTop, int marginBottom) {
        if (CoreState.pin.getPosition().isValid()) {
            showPin(CoreState.pin, marginTop, marginBottom);
        }
    }

    /** The pin goes in the middle of the space between the margins. */
    private static void showPin(MapSelection selection, int marginTop, int marginBottom) {
        CoreState.pin = selection;
        if (selection.getPosition().isValid()) {
            final double shiftDown = (marginTop - marginBottom) / 2.0 * CoreState.metresPerPixel();
            CoreState.moveView(CoreState.offset(selection.getPosition().toNativeLong(), shiftDown, 0));
            MapEventsReceiver.onMapMoveDone();
        }
    }

    @Implementation
    protected static MapSelection GetPinPosition() {
        return CoreState.pin;
    }

    @Implementation
    protected static void SetCustomStart(long longPosition) {
        CoreState.customStart = longPosition;
    }

    @Implementation
    protected static void RemoveCustomStart() {
        CoreState.customStart = LongPosition.InvalidNativeLong;
    }

    @Implementation
    protected static long GetCustomStartPosition() {
        return CoreState.customStart;
    }

    // ---- reports, instructions, the GPS emulator

    @Implementation
    protected static void ReportIncident(int incidentType, long nPosition, boolean wasDriving, int accuracy) {
        CoreState.reportedIncidents.add(new Object[] {incidentType, nPosition, wasDriving, accuracy});
    }

    /** Without a route there is no instruction to repeat. */
    @Implementation
    protected static void PlayLastInstruction() {
    }

    /** The stand-in cannot replay recorded drives. */
    @Implementation
    protected static boolean EmulatorStart(String strFileName) {
        return false;
    }

    @Implementation
    protected static void EmulatorStop() {
    }

    @Implementation
    protected static void EmulatorRecord(String strFileName) {
    }
}
