package stub.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of ContactListItem: a contact's address lies where SearchState.geocode
 * finds it on the stand-in's map.
 */
@Implements(className = "com.brilabex.aura.search.model.data.ContactListItem", isInAndroidSdk = false)
public class ShadowContactListItem {

    @Implementation
    protected static long GetAddressPosition(String address) {
        return SearchState.geocode(address);
    }
}
