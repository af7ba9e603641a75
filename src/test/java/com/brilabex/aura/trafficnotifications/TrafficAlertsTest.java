/*
 * Robolectric tests of morning and evening traffic alerts. setUp points the routing-URL preference
 * at a local RoutingServer and turns on home-to-work alerts, and startWithHomeAndWork sets home
 * and work through the traffic settings by pinning map positions. The tests then schedule alarms
 * with TrafficAlarmReciever, fire one by hand, run TrafficNotificationService on the test thread
 * and poll for notification 7. tearDown restores the static feature flag and stops the server,
 * since both would otherwise outlive the test.
 */
package com.brilabex.aura.trafficnotifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import stub.core.CoreState;
import stub.routing.RoutingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrafficAlertsTest {

    private Context mContext;
    private RoutingServer mServer;

    @Before
    public void setUp() throws Exception {
        CoreState.reset();
        mContext = RuntimeEnvironment.getApplication();
        // The 60 is the speed behind the travel time worked out in startWithHomeAndWork.
        mServer = new RoutingServer(60);
        // commit writes synchronously, so the URL and switch are stored before any activity or
        // receiver reads them.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(mContext.getString(R.string.settings_route_traffic_notifications_routing_url), mServer.getUrl())
                .putBoolean(mContext.getString(R.string.settings_route_traffic_notifications_home_to_work), true)
                .commit();
    }

    @After
    public void tearDown() {
        // One test turns the static flag off; restoring it after every test keeps later tests from
        // running with the feature disabled.
        BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS = true;
        mServer.stop();
    }

    /** The menu's traffic settings: the home and work rows open the map picker, whose pin sets the place. */
    private void startWithHomeAndWork() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // home and work 0.1 degree of latitude apart: about 11.1 km, 11.1 minutes at 60 km/h
        pickOnTheMap(activity, "settings_route_traffic_notifications_home", 48.10);
        pickOnTheMap(activity, "settings_route_traffic_notifications_work", 48.20);
        // Each place must lie within 100 (in CoreState.distance units) of the point the map was
        // moved to, showing the pin and not some other point was saved.
        assertTrue("home under the pin", CoreState.distance(CoreState.fromDegrees(48.10, 17.10), MemoManager.nativeGetHome().getLongPosition().toNativeLong()) < 100);
        assertTrue("work under the pin", CoreState.distance(CoreState.fromDegrees(48.20, 17.10), MemoManager.nativeGetWork().getLongPosition().toNativeLong()) < 100);
    }

    /**
     * Opens traffic settings from the drawer, clicks every preference row whose key equals row,
     * moves the map to the given latitude and confirms with the bottom sheet button of the overlay
     * layer. If no row matches, nothing is clicked and the map picker never opens.
     */
    private static void pickOnTheMap(NaviNativeActivity activity, String row, double latitude) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_settings_traffic, 0);
        CoreRun.settle();
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("fragment_settings_tag").getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                // getView(i, null, list) builds a fresh row view to pass as the clicked view,
                // because the list has not laid out its children under the test.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
            }
        }
        CoreRun.settle();
        // Longitude is fixed at 17.10, so home and work differ only in latitude.
        MapControlsManager.nativeSetViewPositionAsync(new LongPosition(CoreState.fromDegrees(latitude, 17.10)));
        CoreRun.settle();
        Fragments.findFragmentForLayer(activity, R.id.layer_overlay).getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();
    }

    @Test
    public void theMorningAlarmAsksTheRoutingServerAndShowsTheTravelTime() throws Exception {
        startWithHomeAndWork();

        TrafficAlarmReciever.setAlarm(mContext, "ACTION_TRAFFIC_HOME_TO_WORK");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // No hour or minute preference is stored yet, so the alarm uses the default hour.
        assertEquals("no time picked yet: the 8:00 the setting shows", 8, hourOf(alarm));

        // the alarm fires: the receiver starts the service and arms the next day
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new TrafficAlarmReciever().onReceive(mContext, fired);
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TrafficNotificationService.class.getName(), serviceIntent.getComponent().getClassName());

        // onHandleIntent is called directly on the test thread instead of through a worker thread.
        TrafficNotificationService service = Robolectric.buildService(TrafficNotificationService.class, serviceIntent).create().get();
        service.onHandleIntent(serviceIntent);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held while the route request is outstanding and released once the
        // notification is posted.
        assertTrue("the receiver's wake lock waits for the answer", wakeLock.isHeld());
        Notification notification = waitForNotification();

        assertNotNull("the routing server's answer becomes notification 7", notification);
        assertFalse(wakeLock.isHeld());
        assertEquals(mContext.getString(R.string.anui_trafficnotifications_notification_title_homeToWork),
                shadowOf(notification).getContentTitle().toString());
        // 0.1° of latitude is about 11.1 km; at 60 km/h that is 11.1 minutes, shown as "11 min".
        assertEquals("11 min", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void noAlarmWithTheFeatureOffNorWithoutTheDestinationAndThenNoRequest() {
        // No home or work is set here, so the first setAlarm has no destination.
        Robolectric.buildActivity(NaviNativeActivity.class).setup();
        CoreRun.settle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));

        TrafficAlarmReciever.setAlarm(mContext, "ACTION_TRAFFIC_HOME_TO_WORK");
        assertNull("no work place", alarms.getNextScheduledAlarm());

        // A work memo is added, so the second setAlarm is refused only because of the feature
        // flag.
        MemoManager.nativeAddPlugin(mContext, new LongPosition(CoreState.fromDegrees(48.20, 17.10)), "Work", MemoItem.EMemoType.memoWork);
        BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS = false;
        TrafficAlarmReciever.setAlarm(mContext, "ACTION_TRAFFIC_HOME_TO_WORK");
        assertNull("feature off", alarms.getNextScheduledAlarm());
        MemoManager.nativeRemoveAllMemoByType(mContext, MemoItem.EMemoType.memoWork);
        // The work memo is deleted and the receiver told, so the service started below has no
        // destination.
        TrafficAlarmReciever.updateMemo(mContext, MemoItem.EMemoType.memoWork, TrafficAlarmReciever.EMemoOperation.DELETE);

        Intent intent = new Intent(mContext, TrafficNotificationService.class).setAction("ACTION_TRAFFIC_HOME_TO_WORK");
        TrafficNotificationService service = Robolectric.buildService(TrafficNotificationService.class, intent).create().get();
        service.onHandleIntent(intent);
        // Null only after the poll's full 250 rounds, about ten seconds, showing no request was
        // answered.
        assertNull(waitForNotification());
    }

    @Test
    public void aRebootRearmsBothDirectionsAtTheirTimes() {
        startWithHomeAndWork();
        // Adds the evening direction and moves the morning alarm to 7:30; the evening time is left
        // at its default.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(mContext.getString(R.string.settings_route_traffic_notifications_work_to_home), true)
                .putInt(mContext.getString(R.string.settings_route_traffic_notifications_home_to_work_hour), 7)
                .putInt(mContext.getString(R.string.settings_route_traffic_notifications_home_to_work_minute), 30)
                .commit();

        new TrafficAlarmReciever().onReceive(mContext, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // Keyed by action, so two alarms for the same direction would collapse and the size check
        // would fail.
        java.util.Map<String, Integer> hours = new java.util.HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            hours.put(shadowOf(alarm.operation).getSavedIntent().getAction(), hourOf(alarm));
        }
        assertEquals(2, hours.size());
        assertEquals(Integer.valueOf(7), hours.get("ACTION_TRAFFIC_HOME_TO_WORK"));
        // 16 is the default evening hour, since no work-to-home time was stored.
        assertEquals(Integer.valueOf(16), hours.get("ACTION_TRAFFIC_WORK_TO_HOME"));
        assertNull("a reboot starts no request", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Calendar.getInstance uses the default time zone, so the hour is the local hour of the
     * trigger time.
     */
    private static int hourOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        return at.get(java.util.Calendar.HOUR_OF_DAY);
    }

    /** The route comes back on the main thread through Retrofit's callback: a short bounded poll. */
    private Notification waitForNotification() {
        // Up to 250 rounds of draining the main looper, checking id 7 and sleeping 40 ms, about
        // ten seconds in all; returns null if nothing is posted.
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(manager).getNotification(7);
            if (notification != null) {
                return notification;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling instead of ending early.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
