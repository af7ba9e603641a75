package stub.core;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of PoiManager: the places and groups of Places. */
@Implements(className = "com.brilabex.aura.poi.PoiManager", isInAndroidSdk = false)
public class ShadowPoiManager {

    @Implementation
    protected static NearbyPoiGroup GetPoiGroupById(int groupId) {
        final Places.Group group = Places.groupById(groupId);
        return group != null ? new NearbyPoiGroup(group.name, group.color, group.id, group.code) : null;
    }

    @Implementation
    protected static String GetPoiDescription(long nPosition) {
        final Places.Place place = Places.nearest(nPosition, RouteState.NAME_RADIUS);
        return place != null ? place.name : null;
    }

    /** A "place on route" item's id is the id of its place. */
    @Implementation
    protected static MapSelection GetNavselFromPorNotifItem(int itemId) {
        final Places.Place place = Places.byId(itemId);
        return place != null ? new MapSelection(place.position(), Places.SEL_TYPE_POI, place.id) : null;
    }

    @Implementation
    protected static NearbyPoiGroup[] GetPoiGroups() {
        return PoiSearchState.groups();
    }

    /** The nearby searches are PoiSearchState's, read through SearchManager. */
    @Implementation
    protected static long CreatePoiSearch(int source, long position, int groupId) {
        return PoiSearchState.createPoiSearch(source, position, groupId);
    }

    @Implementation
    protected static void DestroyPoiSearch(long searchRef) {
        PoiSearchState.destroy(searchRef);
    }
}
