package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The core stand-in's part of PoiDetailsInfo: the places of Places. */
@Implements(className = "com.brilabex.aura.poi.PoiDetailsInfo", isInAndroidSdk = false)
public class ShadowPoiDetailsInfo {

    /** How far from a place its address still describes a position, in metres. */
    static final double ADDRESS_RADIUS = 200.0;

    @Implementation
    protected static int GetPoiCategory(long poiId) {
        final Places.Place place = Places.byId(poiId);
        return place != null ? place.categoryId : 0;
    }

    @Implementation
    protected static String GetAddressFromLongposition(long nPosition) {
        final Places.Place place = Places.nearest(nPosition, ADDRESS_RADIUS);
        return place != null ? place.addressLine() : null;
    }
}
