/*
 * Handles an automatic start by first asking, asynchronously, whether a valid route already
 * exists. If none does and the intent names the current location type, it offers home-to-work on a
 * workday morning at home, or work-to-home after work at work, in the countdown dialog whose
 * positive action computes that route. After that it clears the saved device list when an expired
 * trial is detected and logs the launch status to analytics. Every early return inside the
 * callback skips both the trial cleanup and the logging.
 */
package com.brilabex.aura.drive.smart_bluetooth;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SimpleRouteInfoInfinarioProvider;
import com.brilabex.aura.drive.HomeWorkDriveUtils;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.utils.TimeUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

public class SmartBluetoothUtils {

    public static void handleAutoStart(final FragmentActivity activity, final Intent intent) {

        // All work happens in the callback, so the activity and intent are captured as finals.
        RouteManager.nativeExistValidRouteAsync(new ObjectHandler.ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Stays "app launched" when a route already exists, when no location type was
                // sent, or when the dialog is not shown.
                String launchStatus = "app launched";

                if (!result) {

                    final MemoItem.EMemoType currentLocationMemoType =
                            (MemoItem.EMemoType) intent.getParcelableExtra("bt_auto_connect_location");

                    if (currentLocationMemoType != null) {

                        final Calendar calendar = Calendar.getInstance(); // gets current time

                        final MemoItem memoItemWork = MemoManager.nativeGetWork();
                        final MemoItem memoItemHome = MemoManager.nativeGetHome();

                        // Both home and work must be saved; otherwise nothing is shown, cleaned up
                        // or logged.
                        if (memoItemWork == null || memoItemHome == null)
                            return;

                        int titleId = 0;
                        int imageId = 0;

                        MapSelection selectionFrom = null;
                        MapSelection selectionTo = null;

                        // Only the home and work types lead on; any other type returns without
                        // logging.
                        switch (currentLocationMemoType) {
                            case memoHome:
                                if (TimeUtils.isWorkDayMorning(activity, calendar)) {
                                    // going to work
                                    imageId = R.drawable.img_smart_bluetooth_work;
                                    titleId = R.string.anui_smart_bluetooth_work_title;
                                    // Destination is work and origin is home; the work-to-home
                                    // branch swaps them.
                                    selectionTo = MemoManager.nativeGetMapSel(memoItemWork.getId());
                                    selectionFrom = MemoManager.nativeGetMapSel(memoItemHome.getId());
                                    launchStatus = "started navigation work";
                                } else {
                                    // At home outside a workday morning, no dialog is shown and
                                    // nothing is logged.
                                    return;
                                }
                                break;
                            case memoWork:
                                if (TimeUtils.isAfterWork(activity, calendar)) {
                                    // going home
                                    imageId = R.drawable.img_smart_bluetooth_home;
                                    titleId = R.string.anui_smart_bluetooth_home_title;
                                    selectionTo = MemoManager.nativeGetMapSel(memoItemHome.getId());
                                    selectionFrom = MemoManager.nativeGetMapSel(memoItemWork.getId());
                                    launchStatus = "started navigation home";
                                } else {
                                    return;
                                }
                                break;
                            default:
                                return;
                        }

                        // show dialog with count down and prepared route

                        final SmartBluetoothDriveDialogFragment frag = SmartBluetoothDriveDialogFragment.newInstance(titleId, imageId);
                        // Final copies are needed so the anonymous listener can capture them.
                        final MapSelection finalSelectionFrom = selectionFrom;
                        final MapSelection finalSelectionTo = selectionTo;
                        frag.setOnPositiveButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs from the positive button or from the countdown ending,
                                // tagged with its source.
                                HomeWorkDriveUtils.computeRoute(activity, finalSelectionFrom, finalSelectionTo, "SmartBluetooth");
                            }
                        });
                        frag.show(activity.getSupportFragmentManager(), "smart_bluetooth_dialog");
                    }
                }
                // Also runs when a route already exists or no location type was given, since only
                // the early returns skip it.
                if (LicenseManager.isTrial() && LicenseManager.isTrialExpired()) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putStringSet(activity.getString(R.string.settings_smart_bluetooth_devices_list_set),
                                          new HashSet<String>()).apply(); // clear the device list if the trial expired
                }

                // Logs whichever status the branches above left.
                logToInfinario(activity, launchStatus);
            }
        });
    }

    /**
     * Sends a "Bluetooth connected" event whose attributes are the provider's own plus the launch
     * status.
     */
    private static void logToInfinario(final FragmentActivity activity, final String launchStatus) {
        InfinarioAnalyticsLogger.getInstance(activity)
                .track("Bluetooth connected", new SimpleRouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        super.fillAttributes(attributes);
                        // Put after the base attributes, so it replaces any "status" value the
                        // provider set.
                        attributes.put("status", launchStatus);
                    }
                });
    }
}
