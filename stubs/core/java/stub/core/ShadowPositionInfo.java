package stub.core;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.data.ListItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

/**
 * The core stand-in's part of PositionInfo: the vehicle's fix as a run set it in CoreState, and the
 * places under the screen computed from the map view.
 */
@Implements(className = "com.brilabex.aura.map.PositionInfo", isInAndroidSdk = false)
public class ShadowPositionInfo {

    @Implementation
    protected static void DisableMapView() {
        CoreState.mapViewEnabled = false;
    }

    @Implementation
    protected static void EnableMapView() {
        CoreState.mapViewEnabled = true;
    }

    @Implementation
    protected static boolean HasLastValidPosition() {
        return new LongPosition(CoreState.lastValidPosition).isValid();
    }

    @Implementation
    protected static long GetLastValidPosition() {
        return CoreState.lastValidPosition;
    }

    @Implementation
    protected static boolean HasValidPosition(boolean allowLast) {
        return CoreState.hasFix() || (allowLast && HasLastValidPosition());
    }

    /** The stand-in's fixes lie on the road already, so snapping changes nothing. */
    @Implementation
    protected static long GetVehiclePosition(boolean snapToRoad) {
        return CoreState.hasFix() ? CoreState.vehiclePosition : CoreState.lastValidPosition;
    }

    @Implementation
    protected static double GetCurrentVehicleSpeed() {
        return CoreState.hasFix() ? CoreState.vehicleSpeed : 0.0;
    }

    @Implementation
    protected static boolean IsVehicleSpeeding() {
        return CoreState.hasFix() && CoreState.speedLimit > 0 && CoreState.vehicleSpeed > CoreState.speedLimit;
    }

    @Implementation
    protected static boolean IsVehicleDriving() {
        return CoreState.isDriving();
    }

    @Implementation
    protected static double GetAccuracy() {
        return CoreState.hasFix() ? CoreState.accuracy : 0.0;
    }

    @Implementation
    protected static boolean IsSignalStrongEnough() {
        return CoreState.isSignalStrongEnough();
    }

    /** The stand-in routes in straight lines, so every point on the globe can be reached. */
    @Implementation
    protected static boolean HasNavSel(long position) {
        return new LongPosition(position).isValid();
    }

    /** The stand-in's map has no city centres. */
    @Implementation
    protected static boolean IsCityCenter(long position, int selType, long selData) {
        return false;
    }

    @Implementation
    protected static long ScreenToGeo(int x, int y) {
        return CoreState.screenToGeo(x, y);
    }

    @Implementation
    protected static PlaceInfo GetPlaceInfoFromScreen(int x, int y) {
        final long position = CoreState.screenToGeo(x, y);
        final CoreState.Memo memo = CoreState.memoAt(position);
        return new PlaceInfo(null, memo != null ? memo.poiCategory : 0, memo != null ? memo.name : null,
                CoreState.positionString(position));
    }

    /** The address of a place at the position, else the name of a remembered place there or its coordinates. */
    @Implementation
    protected static String GetPositionString(long position) {
        final String address = ShadowPoiDetailsInfo.GetAddressFromLongposition(position);
        return !new LongPosition(position).isValid() ? null : address != null ? address : CoreState.positionString(position);
    }

    /**
     * The stand-in's map knows no address parts (country, city, street), so the one entry is the
     * position itself.
     */
    @Implementation
    protected static ListItem[] GetPositionSearchEntries(long position) {
        final LongPosition longPosition = new LongPosition(position);
        if (!longPosition.isValid()) {
            return null;
        }
        return new ListItem[] {new ListItem(MapSelection.createSelectionFromPosition(longPosition))};
    }

    /** The country's name in the core's language, from the ISO 3166 code. */
    @Implementation
    protected static String GetCountryNameByIso(String iso) {
        final String name = new Locale("", iso).getDisplayCountry(CoreState.language);
        return name.isEmpty() || name.equalsIgnoreCase(iso) ? null : name;
    }

    /** "US", "USA" and the states' codes such as "US-CA". */
    @Implementation
    protected static boolean IsUsaCountry(String region) {
        return region != null && region.toUpperCase(Locale.ROOT).startsWith("US");
    }
}
