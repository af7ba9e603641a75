/*
 * Reporting item for speed cameras that follows the shared ReportingItem flow but disables itself
 * in listed countries.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import java.util.Locale;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.MapControlsManager;

public class SpeedCameraReportingItem extends ReportingItem {

    public SpeedCameraReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "Speed Camera";
    }

    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.CAMERA;
    }

    @Override
    protected int getReportMessage(){
        return R.string.anui_traffic_incident_camera_reported;
    }

    @Override
    public boolean isEnabled() {
        // A null country code leaves the item enabled. For example, "LIE" lowercases to "lie",
        // which is in countriesWithSpeedcamsForbidden, so the item is disabled.
        String countryCode = MapControlsManager.nativeGetActualPositionCountryIso();
        return countryCode == null ||  (!countriesWithSpeedcamsForbidden.contains(countryCode.toLowerCase(Locale.ROOT))) ;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_camera;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_speedcam;
    }
}
