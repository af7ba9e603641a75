/*
 * A collapsible opening-hours block shows either the current hours or a list of per-day rows, and
 * each click on the view switches between them. The day rows are added from a list of strings, and
 * clearOpenHoursRows removes them. The expand label switches between show-week and hide-week text,
 * and mOpenHoursExpanded records which mode is on screen.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

import java.util.List;

public class OpenHoursDetailView extends LinearLayout {

    private TextView mOpenHoursCurrentOpenHours;
    private LinearLayout mOpenHoursContent;
    private TextView mOpenHoursExpandText;
    private LayoutInflater mInflater;
    /**
     * The block starts collapsed, so the first click expands it.
     */
    private boolean mOpenHoursExpanded = false;

    public OpenHoursDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context);
    }

    private void initInternal(Context context) {
        mInflater = LayoutInflater.from(context);
        // The container layout is added to this view, so the findViewById calls below find its
        // children.
        mInflater.inflate(R.layout.poi_detail_open_hours_container_internal, this, true);

        mOpenHoursContent = (LinearLayout) findViewById(R.id.poiBottomSheetOpenHoursContent);
        mOpenHoursCurrentOpenHours = (TextView) findViewById(R.id.poiBottomSheetCurrentOpenHours);
        mOpenHoursExpandText = (TextView) findViewById(R.id.poiBottomSheetExpandOpenHours);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenHoursExpanded) {
                    collapseOpenHours();
                } else {
                    expandOpenHours();
                }
            }
        });
    }

    private void collapseOpenHours() {
        // The current-hours line and the week list are always shown in opposite states, so only
        // one of them is visible at a time.
        UiUtils.makeViewVisible(mOpenHoursCurrentOpenHours, true, true);
        UiUtils.makeViewVisible(mOpenHoursContent, false, true);
        mOpenHoursExpandText.setText(ResourceManager.getCoreString(getResources(), R.string.anui_poiDetail_openHours_showWeek));
        mOpenHoursExpanded = false;
    }

    private void expandOpenHours() {
        UiUtils.makeViewVisible(mOpenHoursCurrentOpenHours, false, true);
        UiUtils.makeViewVisible(mOpenHoursContent, true, true);
        mOpenHoursExpandText.setText(ResourceManager.getCoreString(getResources(), R.string.anui_poiDetail_openHours_hideWeek));
        mOpenHoursExpanded = true;
    }

    public void setCurrentOpenHoursText(String text) {
        mOpenHoursCurrentOpenHours.setText(text);
    }

    /**
     * One row is added for each list entry. Entry i takes its day label from entry i of the typed
     * array, and the row at todayIndex is set in bold. Rows are appended to any that already
     * exist, so clearOpenHoursRows must run first when the list is replaced.
     */
    public void inflateOpenHoursRows(List<String> openHoursRows, int todayIndex) {
        Resources resources = getResources();
        @SuppressWarnings("ResourceType") TypedArray namesOfDays = resources.obtainTypedArray(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_focused);
        for (int i = 0; i < openHoursRows.size(); i++) {
            String openHoursStr = openHoursRows.get(i);
            // An empty hours string is shown as the closed text instead of a blank value.
            if (openHoursStr.isEmpty()) {
                openHoursStr = ResourceManager.getCoreString(resources, R.string.anui_poiDetail_openHours_closed);
            }
            final String dayStr = ResourceManager.getCoreString(resources, namesOfDays.getResourceId(i, 0));
            final boolean isToday = i == todayIndex;
            inflateOpenHoursRow(dayStr, openHoursStr, isToday);
        }
        // The typed array is released once all rows have their labels.
        namesOfDays.recycle();
    }

    private void inflateOpenHoursRow(String dayStr, String timeStr, boolean bold) {
        // With attachToRoot false the row gets the container's layout params and is then added by
        // hand, so the inflated row itself is returned to fill in.
        View row = mInflater.inflate(R.layout.poi_detail_online_row, mOpenHoursContent, false);
        mOpenHoursContent.addView(row);

        TextView tvDay = (TextView) row.findViewById(R.id.itemName);
        TextView tvTime = (TextView) row.findViewById(R.id.itemValue);
        tvDay.setText(dayStr);
        tvTime.setText(timeStr);

        if (bold) {
            tvDay.setTypeface(null, Typeface.BOLD);
            tvTime.setTypeface(null, Typeface.BOLD);
        }
    }

    public void clearOpenHoursRows() {
        mOpenHoursContent.removeAllViews();
    }
}
