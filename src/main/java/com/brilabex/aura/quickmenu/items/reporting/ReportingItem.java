/*
 * Base for the incident reporting quick-menu items, and factory for the six of them. A tap checks
 * location permission, then GPS, then captures the vehicle position, driving flag and accuracy at
 * that moment and hands them to an undo snackbar as a runnable. No report is sent inside doAction
 * itself. The runnable sends the incident with the subclass's type and then logs the action to
 * analytics, because the item tracking setting here returns false.
 */
package com.brilabex.aura.quickmenu.items.reporting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.QuickMenuInfinarioProvider;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.feature.gps.LocationHelper;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ReportingItem extends QuickMenuItem {
    /**
     * These lists hold lowercase country codes for which the speed camera and police items disable
     * themselves. The subclasses lowercase the current code with Locale.ROOT before the lookup.
     */
    static List<String>  countriesWithSpeedcamsForbidden = Arrays.asList("che", "lie");
    static List<String>  countriesWithPoliceForbidden = Arrays.asList("che", "lie");

    public ReportingItem(Context context) {
        super(context);
    }

    @Override
    public int getMenuType() {
        return 1;
    }

    public static List<QuickMenuItem> provideItems(Context context) {
        // Builds a new list on every call, always with these six items in this fixed order.
        List<QuickMenuItem> mReportingItems = new ArrayList<>();
        mReportingItems.add(new SchoolZoneReportingItem(context));
        mReportingItems.add(new ClosureReportingItem(context));
        mReportingItems.add(new AccidentReportingItem(context));
        mReportingItems.add(new TrafficReportingItem(context));
        mReportingItems.add(new PoliceReportingItem(context));
        mReportingItems.add(new SpeedCameraReportingItem(context));

        return mReportingItems;
    }

    @Override
    public boolean isItemTrackingEnabled() {
        return false;
    }

    @Override
    public int doAction(Activity activity, QuickMenuView quickMenuView) {
        if(!BrilabexHelper.hasLocationPermission(activity)){
            // This branch only requests fine location permission with request code 69, and no
            // report is prepared on this tap.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION }, 69);

        }else if(!BrilabexHelper.isGPSEnabled()){
            new LocationHelper(activity).showNoGPSComponent(quickMenuView, null);

        }else{
            LongPosition position = PositionInfo.nativeGetVehiclePosition(false);
            // An invalid position ends the tap silently, with no snackbar.
            if (position.isValid()) {
                ReportAndTrackRunnable snackBarHiddenRunnable = new ReportAndTrackRunnable(activity.getApplicationContext(), position, PositionInfo.nativeIsVehicleDriving(), PositionInfo.nativeGetAccuracy());
                GuiUtils.showUndoSnackBar(activity, quickMenuView, getReportMessage(), snackBarHiddenRunnable);
            }
        }
        // Returns 0 whichever branch ran.
        return 0;
    }

    private class ReportAndTrackRunnable  implements Runnable {
        private final Context mContext;
        private final LongPosition mPosition ;
        private final boolean mIsVehicleDriving ;
        private final double mAccuracy;

        ReportAndTrackRunnable(Context context, LongPosition position, boolean isVehicleDriving, double accuracy) {
            mContext = context;
            mPosition = position;
            mIsVehicleDriving = isVehicleDriving ;
            mAccuracy = accuracy;
        }

        @Override
        public void run() {
            // The values are the ones captured at tap time, and the accuracy is truncated by the
            // int cast, so 12.9 becomes 12.
            MapControlsManager.nativeReportIncidentAsync(getIncidentItemType(), mPosition, mIsVehicleDriving, (int) mAccuracy);

            // The anonymous provider reports the subclass tracking name and always marks the item
            // as enabled.
            InfinarioAnalyticsLogger.getInstance(mContext).track(QuickMenuInfinarioProvider.getActionLogType(getMenuType()),new QuickMenuInfinarioProvider() {
                @Override
                protected boolean isItemEnabled() {
                    return true;
                }

                @Override
                protected String getItemType() {
                    return ReportingItem.this.getItemTrackingName();
                }
            });
        }
    }

    /**
     * Each constant carries a fixed integer id read through getValue. The ids are not in
     * declaration order, so ordinal() does not give them.
     */
    public enum IncidentItemType {
        CAMERA(1),
        POLICE(9),
        TRAFFIC(12),
        ACCIDENT(11),
        CLOSURE(15),
        SCHOOL(16);
        private final int id;

        IncidentItemType(int value) {
            id = value;
        }

        public int getValue() {
            return id;
        }
    };

    abstract IncidentItemType getIncidentItemType();

    protected abstract int getReportMessage();

    @Override
    public abstract String getItemTrackingName();
}
