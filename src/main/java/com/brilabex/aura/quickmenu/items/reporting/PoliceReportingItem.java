/*
 * Reporting item for police presence that follows the shared ReportingItem flow but disables
 * itself in listed countries.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import java.util.Locale;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.MapControlsManager;

public class PoliceReportingItem extends ReportingItem {

    public PoliceReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "Police";
    }


    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.POLICE;
    }

    @Override
    protected int getReportMessage() {
        return R.string.anui_traffic_incident_police_reported;
    }

    @Override
    public boolean isEnabled() {
        // A null country code leaves the item enabled. For example, "CHE" lowercases to "che",
        // which is in countriesWithPoliceForbidden, so the item is disabled.
        String countryCode = MapControlsManager.nativeGetActualPositionCountryIso();
        return countryCode == null ||  (!countriesWithPoliceForbidden.contains(countryCode.toLowerCase(Locale.ROOT))) ;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_police;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_report_police;
    }
}
