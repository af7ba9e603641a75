/*
 * Reporting item for traffic jams: it supplies the TRAFFIC incident type, tracking name, title,
 * icon and the undo snackbar message, while ReportingItem runs the report flow.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class TrafficReportingItem extends ReportingItem {
    public TrafficReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "Traffic";
    }

    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.TRAFFIC;
    }

    @Override
    protected int getReportMessage() {
        return R.string.anui_traffic_incident_traffic_reported;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_traffic;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_report_traffic;
    }
}
