/*
 * Reporting item for accidents: it supplies the ACCIDENT incident type, tracking name, title, icon
 * and the confirmation message shown in the undo snackbar, while ReportingItem runs the report
 * flow.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class AccidentReportingItem extends ReportingItem {
    public AccidentReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "Accident";
    }

    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.ACCIDENT;
    }

    @Override
    protected int getReportMessage() {
        return R.string.anui_traffic_incident_accident_reported;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_accident;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_report_accident;
    }
}
