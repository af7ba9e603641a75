/*
 * Reporting item for road closures: it supplies the CLOSURE incident type, tracking name, title,
 * icon and the undo snackbar message, while ReportingItem runs the report flow.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.content.Context;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

public class ClosureReportingItem extends ReportingItem {
    public ClosureReportingItem(Context context) {
        super(context);
    }

    @Override
    public String getItemTrackingName() {
        return "Closure";
    }

    @Override
    IncidentItemType getIncidentItemType() {
        return IncidentItemType.CLOSURE;
    }

    @Override
    protected int getReportMessage() {
        return R.string.anui_traffic_incident_closure_reported;
    }

    @Override
    protected int getTitleResId() {
        return R.string.anui_traffic_incident_closure;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ic_report_closure;
    }
}
