/*
 * Reporting item for school zones: it supplies the SCHOOL incident type, tracking name, title,
 * icon and the undo snackbar message, while ReportingItem runs the report flow.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class SchoolZoneReportingItem extends ReportingItem {

    public SchoolZoneReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "School zone";
    }

    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.SCHOOL;
    }

    @Override
    protected int getReportMessage() {
        return R.string.anui_traffic_incident_school_zone_reported;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_school_zone;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_report_school;
    }
}
