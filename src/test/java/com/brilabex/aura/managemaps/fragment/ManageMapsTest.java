/*
 * Robolectric tests of the map manager. They cover the installed maps screen reached from the
 * navigation drawer, the online store and its folders, downloads with their notifications,
 * cancelling, updates, the refusals for missing space or connection, and the update dot on the
 * map's menu button. Each test resets CoreState and StoreState, registers free storage for the
 * external files directory, and opens a new activity through openInstalledMaps. That helper keeps
 * the controller in sStarted so tearDown can take the activity down. Screens are found by fragment
 * tag, rows by their titles, and dialogs are answered through press(). CoreRun.settle follows each
 * action, and finishDownloads completes running downloads. Several helpers are package-visible
 * statics so other tests can reuse them.
 */
package com.brilabex.aura.managemaps.fragment;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.design.widget.Snackbar;
import android.os.Looper;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.fragments.FragmentsTest;
import com.brilabex.aura.navigate.fragment.NavigateTest;
import com.brilabex.aura.route.fragment.RouteTest;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.core.CoreState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageMapsTest {

    /**
     * Static because the static openInstalledMaps stores the controller here. Every test here
     * reaches openInstalledMaps, directly or through openWithUpdates, before tearDown uses it.
     */
    private static ActivityController<NaviNativeActivity> sStarted;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        // Robolectric's StatFs blocks are 4096 bytes, so 524288 free and available blocks make 2
        // GiB, shown on the installed screen as "Free space: 2.0GB".
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 2097152, 524288, 524288);
    }

    /** The screens' listeners of the core's events go with the activity. */
    @After
    public void tearDown() {
        // Runs after every test and takes the activity through pause, stop and destroy, in that
        // order.
        sStarted.pause().stop().destroy();
    }

    static NaviNativeActivity openInstalledMaps() {
        sStarted = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        NaviNativeActivity activity = sStarted.get();
        CoreRun.settle();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_maps, 0);
        CoreRun.settle();
        return activity;
    }

    static Fragment find(NaviNativeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Titles of the rows currently attached to the RecyclerView, in order. A row without a title
     * view gives null, so other row kinds show up as null entries.
     */
    static List<String> rows(Fragment screen) {
        RecyclerView list = (RecyclerView) screen.getView().findViewById(R.id.mapsRecycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.mapRowText);
            titles.add(title != null ? title.getText().toString() : null);
        }
        return titles;
    }

    /** The row with this title; a store list is made on a background thread, so it may take a while. */
    static View row(Fragment screen, String title) {
        RecyclerView list = (RecyclerView) screen.getView().findViewById(R.id.mapsRecycler);
        // Up to 100 rounds, each pausing and settling. After that it fails and lists the titles it
        // did see.
        for (int tries = 0; tries < 100; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = (TextView) list.getChildAt(i).findViewById(R.id.mapRowText);
                if (text != null && title.equals(text.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            CoreRun.pause();
            CoreRun.settle();
        }
        throw new AssertionError("no row " + title + " in " + rows(screen));
    }

    static void tapRow(Fragment screen, String title) {
        row(screen, title).performClick();
        CoreRun.settle();
    }

    /**
     * which is an AlertDialog button constant such as DialogInterface.BUTTON_POSITIVE. The
     * fragment under dialogTag must be a DialogFragment holding an AlertDialog.
     */
    static void press(NaviNativeActivity activity, String dialogTag, int which) {
        Dialog dialog = ((DialogFragment) find(activity, dialogTag)).getDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        CoreRun.settle();
    }

    @Test
    public void installedMapsListTheMapsWithFreeSpaceOpenRegionsAndDeleteAMapAfterItsQuestion() {
        NaviNativeActivity activity = openInstalledMaps();
        Fragment screen = find(activity, "fragment_manage_maps_offline");
        // The installed countries are expected in this order, and the update bar stays hidden.
        assertEquals(Arrays.asList("Czechia", "Germany"), rows(screen));
        assertEquals("Free space: 2.0GB", ((TextView) screen.getView().findViewById(R.id.mapsEmptySpaceText)).getText().toString());
        assertEquals("no update waits", View.GONE, screen.getView().findViewById(R.id.updateLayout).getVisibility());

        // Germany has regions, so its row opens the region screen rather than asking to delete.
        tapRow(screen, "Germany");
        assertEquals(Arrays.asList("Bavaria", "Berlin", "Saxony"), rows(find(activity, "fragment_manage_region_maps")));
        activity.onBackPressed();
        CoreRun.settle();

        tapRow(screen, "Czechia");
        // Tapping Czechia only asks a question; cze stays installed until the positive button is
        // pressed.
        assertTrue("nothing goes before the question", StoreState.isInstalled("cze"));
        press(activity, "map_delete_confirmation", DialogInterface.BUTTON_POSITIVE);
        assertFalse(StoreState.isInstalled("cze"));
        assertEquals(Arrays.asList("Germany"), rows(screen));
    }

    @Test
    public void turningThePhoneKeepsTheInstalledMapsWithTheirTitleAndBackButton() {
        NaviNativeActivity activity = openInstalledMaps();
        Fragment screen = find(activity, "fragment_manage_maps_offline");
        // Turns to landscape and back through sStarted, the same controller that tearDown later
        // destroys.
        RouteTest.turnTo(sStarted, "+land");
        RouteTest.turnTo(sStarted, "+port");
        assertEquals(Arrays.asList("Czechia", "Germany"), rows(screen));
        SToolbar toolbar = (SToolbar) screen.getView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.anui_settings_map_manage), String.valueOf(toolbar.getTitle()));

        // Touches the toolbar's navigation button like a finger would, which is expected to close
        // the installed maps screen.
        NavigateTest.fingerTap(activity, FragmentsTest.navigationButton(toolbar));
        assertNull(find(activity, "fragment_manage_maps_offline"));
    }

    static Fragment openStore(NaviNativeActivity activity) {
        // The installed screen's floating button opens the store tagged fragment_manage_maps. This
        // returns null when the button refuses to open the store, as in the offline case.
        find(activity, "fragment_manage_maps_offline").getView().findViewById(R.id.mapsFloatingButton).performClick();
        CoreRun.settle();
        return find(activity, "fragment_manage_maps");
    }

    @Test
    public void theStoreListsFoldersDownloadsACountryWithItsNotificationAndCancelsADownload() {
        NaviNativeActivity activity = openInstalledMaps();
        Fragment store = openStore(activity);
        assertTrue(store instanceof OnlineManageMapsFragment);
        // The store's top level lists continents as folders. Tapping a folder opens a screen
        // tagged with that folder's title.
        assertEquals(Arrays.asList("Europe", "North America"), rows(store));

        tapRow(store, "Europe");
        Fragment europe = find(activity, "Europe");
        assertEquals(Arrays.asList("Czechia", "Slovakia", "Austria", "Poland", "Germany"), rows(europe));
        tapRow(europe, "Austria");
        // Each download first asks through the wifi_warning dialog, and its positive button starts
        // the download.
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // One second of main-looper time brings the download to a quarter, shown both in the
        // notification's progress extra and in the row's bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
        assertEquals("a quarter", 25, notifications.getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(25, ((ProgressBar) row(europe, "Austria").findViewById(R.id.mapRowProgressBar)).getProgress());

        // Once the download finishes, a single notification remains, and its text is the map's
        // name.
        CoreRun.finishDownloads();
        assertTrue(StoreState.isInstalled("aut"));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Austria", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A second map, cancelled while its download runs: nothing of it stays, nor its notification.
        tapRow(europe, "Poland");
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        // A second tap on a row whose download is running cancels it. After finishDownloads
        // nothing of pol is installed and no notification is left.
        tapRow(europe, "Poland");
        CoreRun.finishDownloads();
        assertFalse(StoreState.isInstalled("pol"));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    /** A region downloaded is listed under its country, named as the core names it. */
    @Test
    public void aRegionDownloadedIsListedUnderItsCountry() {
        // A region id installed before the activity starts, so North America's United States row
        // reports that it contains regions.
        StoreState.installed.add("usa03");
        NaviNativeActivity activity = openInstalledMaps();
        Fragment store = openStore(activity);
        tapRow(store, "North America");
        TextView size = (TextView) row(find(activity, "North America"), "United States").findViewById(R.id.mapRowSize);
        // The size text joins the size and the note with a bullet (U+2022): "1300 MB • contains
        // regions".
        assertEquals("not all regions are there", "1300 MB \u2022 contains regions", size.getText().toString());
        tapRow(find(activity, "North America"), "United States");
        tapRow(find(activity, "fragment_manage_region_maps"), "California");
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        CoreRun.finishDownloads();

        // The country joins the installed list once one of its regions has been downloaded.
        assertEquals(Arrays.asList("Czechia", "Germany", "United States"), rows(find(activity, "fragment_manage_maps_offline")));
    }

    /** A list that a folder was opened from follows its downloads again once the folder is closed. */
    @Test
    public void aListShowsItsDownloadsAgainAfterAFolderOpenedFromItIsClosed() {
        NaviNativeActivity activity = openInstalledMaps();
        tapRow(openStore(activity), "North America");
        Fragment northAmerica = find(activity, "North America");
        // Opening and closing the Caribbean folder must not stop the North America screen from
        // following its own downloads.
        tapRow(northAmerica, "Caribbean");
        assertEquals(Arrays.asList("Cuba"), rows(find(activity, "Caribbean")));
        activity.onBackPressed();
        CoreRun.settle();

        tapRow(northAmerica, "Canada");
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
        // 25 shows the row picked up the progress after one second, the same quarter seen in the
        // Austria download.
        assertEquals(25, ((ProgressBar) row(northAmerica, "Canada").findViewById(R.id.mapRowProgressBar)).getProgress());
    }

    /**
     * Returns the text of the first Snackbar found depth-first in the view tree, or null when
     * there is none.
     */
    static String snackbarText(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return ((TextView) view.findViewById(R.id.snackbar_text)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = snackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutSpaceOrConnectionNothingDownloadsAndTheScreensSayWhy() {
        // 128000 blocks of 4096 bytes are 500 MiB, expected to be too little for Poland.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 2097152, 128000, 128000);
        NaviNativeActivity activity = openInstalledMaps();
        openStore(activity);
        tapRow(find(activity, "fragment_manage_maps"), "Europe");
        Fragment europe = find(activity, "Europe");

        tapRow(europe, "Poland");
        // The expected message is the resource string with %size% replaced by "280". Idling five
        // seconds lets the snackbar leave before the next check.
        assertEquals(activity.getString(R.string.anui_error_notEnoughSpace).replace("%size%", "280"), snackbarText(activity.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the next download attempt must show the offline snackbar
        // instead of the wifi question.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapRow(europe, "Austria");
        assertEquals(activity.getString(R.string.anui_frw_error_offline), snackbarText(activity.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Neither refused attempt installed a map.
        assertFalse(StoreState.isInstalled("aut") || StoreState.isInstalled("pol"));

        // Two back presses leave the Europe folder and the store, returning to the installed
        // screen.
        activity.onBackPressed();
        activity.onBackPressed();
        CoreRun.settle();
        Fragment installed = find(activity, "fragment_manage_maps_offline");
        installed.getView().findViewById(R.id.mapsFloatingButton).performClick();
        CoreRun.settle();
        assertEquals(activity.getString(R.string.anui_frw_error_offline), snackbarText(activity.getWindow().getDecorView()));
        // Offline, the floating button shows the same snackbar and does not open the store.
        assertEquals(null, find(activity, "fragment_manage_maps"));
    }

    /** The core counts the updates that wait; the menu's entry opens the installed maps with them. */
    static Fragment openWithUpdates() {
        // Copies the number of waiting updates into CoreState before the activity starts, so the
        // activity sees the count from its start.
        CoreState.mapUpdates = StoreState.updates.size();
        return find(openInstalledMaps(), "fragment_manage_maps_offline");
    }

    @Test
    public void anUpdateInstallsTheNewerVersionsAfterTheDownloadQuestion() {
        // Two updates wait. Both are expected to go with one press of the update button and one
        // wifi question.
        StoreState.updates.add("cze");
        StoreState.updates.add("deu03");
        Fragment screen = openWithUpdates();
        NaviNativeActivity activity = (NaviNativeActivity) screen.getActivity();
        View updateBar = screen.getView().findViewById(R.id.updateLayout);
        assertEquals(View.VISIBLE, updateBar.getVisibility());
        View teaser = ((DialogFragment) find(activity, "CountrySplitTeaserDialogFragment")).getDialog().getWindow().getDecorView();
        // The country split teaser comes up together with the screen and must be as wide as the
        // window.
        assertEquals("the teaser is full width", activity.getWindow().getDecorView().getWidth(), teaser.getWidth());

        screen.getView().findViewById(R.id.updateButton).performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        // Afterwards no update waits, the bar is GONE, and Germany still opens its three regions.
        CoreRun.finishDownloads();

        assertTrue(StoreState.updates.isEmpty());
        assertTrue(StoreState.isInstalled("cze"));
        assertEquals(View.GONE, updateBar.getVisibility());
        tapRow(screen, "Germany");
        assertEquals(Arrays.asList("Bavaria", "Berlin", "Saxony"), rows(find(activity, "fragment_manage_region_maps")));
    }

    @Test
    public void stoppingAnUpdateGivesBackTheBarAndTheMapsRow() {
        StoreState.updates.add("cze");
        Fragment screen = openWithUpdates();
        NaviNativeActivity activity = (NaviNativeActivity) screen.getActivity();
        screen.getView().findViewById(R.id.updateButton).performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        // One second lets the update start, so the later tap on the Czechia row asks whether to
        // stop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();

        tapRow(screen, "Czechia");
        // The negative answer stops the update: the update button is enabled again, the row shows
        // no progress bar, and cze still waits as an update.
        press(activity, "update_stop_dialog", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.getView().findViewById(R.id.updateButton).isEnabled());
        assertFalse("no download bar", row(screen, "Czechia").findViewById(R.id.mapRowProgressBar).isShown());
        assertTrue(StoreState.updates.contains("cze"));
    }

    @Test
    public void anUpdateWithoutSpaceOrConnectionSaysWhy() {
        StoreState.updates.add("cze");
        // 25600 blocks of 4096 bytes are 100 MiB. The update is refused before any wifi question,
        // with the notEnoughSpace string left unchanged.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 2097152, 25600, 25600);
        Fragment screen = openWithUpdates();
        NaviNativeActivity activity = (NaviNativeActivity) screen.getActivity();
        View update = screen.getView().findViewById(R.id.updateButton);

        update.performClick();
        CoreRun.settle();
        assertEquals(activity.getString(R.string.anui_error_notEnoughSpace), snackbarText(activity.getWindow().getDecorView()));
        assertNull("no update without room", find(activity, "wifi_warning"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Space goes back to 2 GiB while the network is removed, so the second refusal is about
        // the connection alone.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 2097152, 524288, 524288);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        update.performClick();
        CoreRun.settle();
        assertEquals(activity.getString(R.string.anui_frw_error_offline), snackbarText(activity.getWindow().getDecorView()));
        assertNull(find(activity, "wifi_warning"));
        assertTrue(StoreState.updates.contains("cze"));
    }

    /** Whether the map's menu button shows the red dot of waiting updates. */
    static boolean badgeShown(NaviNativeActivity activity) {
        // Lets a second of main-looper work run, so the icon reflects the current update count
        // before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Drawable arrow = ((Toolbar) find(activity, "fragment_walk_map").getView().findViewById(com.brilabex.traffic.R.id.toolbar)).getNavigationIcon();
        // Draws the navigation icon into a bitmap of its intrinsic size so that one pixel of it
        // can be read.
        Bitmap bitmap = Bitmap.createBitmap(arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        arrow.draw(new Canvas(bitmap));
        float dp = activity.getResources().getDisplayMetrics().density;
        // Samples the pixel at (20dp, 6dp), for example (40, 12) at density 2, and compares it
        // with brick_red.
        return bitmap.getPixel((int) (20 * dp), (int) (6 * dp)) == ContextCompat.getColor(activity, R.color.brick_red);
    }

    @Test
    public void theMenuButtonsDotGoesOnceEveryUpdateIsInstalled() {
        StoreState.updates.add("cze");
        Fragment screen = openWithUpdates();
        NaviNativeActivity activity = (NaviNativeActivity) screen.getActivity();
        assertTrue(badgeShown(activity));

        screen.getView().findViewById(R.id.updateButton).performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        CoreRun.finishDownloads();
        // Returns to the map, where the dot is checked again after the only update has been
        // installed.
        activity.onBackPressed();
        CoreRun.settle();

        assertFalse(badgeShown(activity));
    }
}
