/*
 * Builds a nearby-places entry that promotes an external travel app. The constructor picks an
 * "open" or "download" subtitle from whether that app's package is installed, and handleClick
 * checks again at click time, so the subtitle reflects install state only as of construction. An
 * installed app gets a map deep link at the clicked position; otherwise the user is sent to the
 * store listing.
 */
package com.brilabex.aura.poi.nearbypoi.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.PackageHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

import java.util.Locale;

public final class BrilabexTravelAd extends NearbyPoiGroup {

    public BrilabexTravelAd(Context context) {
        super(ResourceManager.getCoreString(context, R.string.anui_poiDetail_explorePlacesOnline), UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.notification_tile_bg), 0, null);
        final int stringRes;

        // Decided once here; the subtitle is never refreshed, even if the app is installed or
        // removed later.
        if (PackageHelper.isPackageInstalled(PACKAGE_TRIPOMATIC, context)) {
            stringRes = R.string.anui_poiDetail_brilabex_travel_open;
        } else {
            stringRes = R.string.anui_poiDetail_brilabex_travel_download;
        }
        mSubtitle = ResourceManager.getCoreString(context, stringRes);
    }

    private final String mSubtitle;

    private static final String PACKAGE_TRIPOMATIC = "com.tripomatic";

    private static final String BRILABEX_TRAVEL_OPEN_MAP_URI_FORMAT = "sygictravel://openMap?latitude=%f&longitude=%f";

    @Override
    public String getSubtitle() {
        return mSubtitle;
    }

    public void handleClick(Context context, LongPosition position) {
        if (PackageHelper.isPackageInstalled(PACKAGE_TRIPOMATIC, context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Y goes in as latitude and X as longitude, each printed by %f with six decimals
                // (48.1 becomes 48.100000); Locale.ENGLISH keeps a decimal point where a German
                // locale would print a comma inside the query.
                intent.setData(Uri.parse(String.format(Locale.ENGLISH, BRILABEX_TRAVEL_OPEN_MAP_URI_FORMAT, position.getDoubleY(), position.getDoubleX())));

                context.startActivity(intent);
            } catch (ActivityNotFoundException|NullPointerException e) {
                // If no activity takes the deep link, or a NullPointerException is thrown, the app
                // is opened by package without any position.
                PackageHelper.openApp(PACKAGE_TRIPOMATIC, context);
            }
        } else {
            // Not installed: goes to the store listing, handing PackageHelper two fixed tag
            // strings along with the package.
            PackageHelper.visitStoreForApp(PACKAGE_TRIPOMATIC, context, "brilabex-navi", "nearby-places");
        }
    }
}
