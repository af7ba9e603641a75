/*
 * Drives the app's start and its top-level navigation. onCreate shows the splash, starts the core
 * asynchronously and sets up the drawer, the download notifications and the widget content
 * observer. Once the splash reports done, the core's answer picks the wizard, route restore or map
 * screen, and the splash is dismissed. Bluetooth start intents are handled after a normal first
 * screen and again through onNewIntent. Back presses go to the drawer, then to registered
 * listeners (newest first), then to the fragment back stack, and onDestroy releases what onCreate
 * set up.
 */
package com.brilabex.aura.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.actionbar.DrawerIF;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.dashboard.fragment.DashboardFragment;
import com.brilabex.aura.favorites.fragment.FavoritesFragment;
import com.brilabex.aura.drive.smart_bluetooth.SmartBluetoothUtils;
import com.brilabex.aura.frw.FrwDownloadHelper;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.managemaps.fragment.OfflineManageMapsFragment;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.map.fragment.RestoreRouteFragment;
import com.brilabex.aura.poi.detail.PoiDetailActions;
import com.brilabex.aura.poi.detail.PoiDetailFragmentResultCallback;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.route.fragment.RouteSelectionFragmentSourceCallback;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.first_run.fragments.FirstRunWizardLicenseExpiredFragment;
import com.brilabex.aura.settings.first_run.fragments.FirstRunWizardStartFragment;
import com.brilabex.aura.settings.fragments.DashCamSettingsFragment;
import com.brilabex.aura.settings.fragments.NavigationSettingsFragment;
import com.brilabex.aura.settings.fragments.RegionalSettingsFragment;
import com.brilabex.aura.settings.fragments.SettingsFragment;
import com.brilabex.aura.settings.fragments.SmartBluetoothSettingsFragment;
import com.brilabex.aura.settings.fragments.VoiceNotificationSettingsFragment;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.utils.DownloadProgressManager;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.SplashScreenFragment;
import com.brilabex.aura.views.WhiteSurfaceView;
import com.brilabex.widget.WidgetContentObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: starts the core, shows the splash and then the first screen that the core asks
 * for, in the activity's layers.
 */
public class NaviNativeActivity extends CoreListenersActivity implements SplashScreenFragment.OnSplashScreenListener,
        RouteSelectionFragmentSourceCallback, DrawerIF, PoiDetailFragmentResultCallback {

    /**
     * Tag under which the splash dialog is shown, then looked up again both after recreation in
     * onCreate and when it is dismissed in showFirstScreen.
     */
    private static final String TAG_SPLASH = "fragment_splash_tag";

    /**
     * Kept in registration order; onBackPressed walks it from the end, so the latest registered
     * listener is asked first.
     */
    private final List<BackPressedListener> mBackPressedListeners = new ArrayList<>();
    private DownloadProgressManager mDownloadProgressManager;
    private FrwDownloadHelper mFrwDownloadHelper;
    /**
     * Set from outside while the data move runs; read only in onDestroy to decide whether to send
     * on_destroy_finished.
     */
    private boolean mDataTransferRunning;
    private String mRouteSelectionSource;
    /**
     * Kept so onDestroy can unregister the same observer instance that onCreate registered.
     */
    private WidgetContentObserver mWidgetContentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_native);

        // After recreation the fragment manager already holds the splash, so this lookup finds it;
        // on a fresh start it is null until the splash is created below.
        SplashScreenFragment splash = (SplashScreenFragment) getSupportFragmentManager().findFragmentByTag(TAG_SPLASH);
        // A new splash is shown only on a fresh start, so a restored splash is not joined by a
        // second one.
        if (savedInstanceState == null) {
            splash = new SplashScreenFragment();
            splash.show(getSupportFragmentManager(), TAG_SPLASH);
        }
        // The listener is set on the new and the restored splash alike, so either one can call
        // back onSplashScreenDone.
        if (splash != null) {
            splash.setOnSplashScreenListener(this);
        }
        // The core starts asynchronously, so no first screen is placed here; it waits for the
        // splash callback and the core's answer.
        BrilabexHelper.nativeInitCoreAsync(FileUtils.getDataDirPath(this));
        setUpNavigationDrawer();

        mDownloadProgressManager = new DownloadProgressManager(this);
        // The same manager instance is unregistered in onDestroy, where its notification is also
        // cleared.
        ComponentEventsReceiver.registerEventsListener(mDownloadProgressManager);
        mFrwDownloadHelper = new FrwDownloadHelper(this);
        // home and work set in the app reach the widget's places, which Smart Bluetooth reads
        mWidgetContentObserver = new WidgetContentObserver(getApplicationContext(), new Handler());
        // With false, the observer hears changes to CONTENT_URI itself but not to URIs below it.
        getContentResolver().registerContentObserver(MemoManager.CONTENT_URI, false, mWidgetContentObserver);
    }

    @Override
    protected void onDestroy() {
        // Releases each thing onCreate set up, before super.onDestroy runs.
        ComponentEventsReceiver.unregisterEventsListener(mDownloadProgressManager);
        mDownloadProgressManager.clearNotification();
        mFrwDownloadHelper.destroy();
        getContentResolver().unregisterContentObserver(mWidgetContentObserver);
        super.onDestroy();
        // The data move waits for this activity to be gone before it starts.
        if (mDataTransferRunning) {
            // Sent only after super.onDestroy has returned, so the waiting data move hears of it
            // once the activity's own teardown is done.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("on_destroy_finished"));
        }
    }

    public DownloadProgressManager getDownloadProgressManager() {
        return mDownloadProgressManager;
    }

    /**
     * Shows the download of the entries in the notification until they are installed.
     */
    public void registerDownloadProgressNotification(List<ComponentEntry> entries, boolean showProgressInfo,
                                                     String event, String source, String country, String type, long size) {
        // Delegates to the manager created in onCreate, so it must not be called before onCreate.
        mDownloadProgressManager.add(entries, showProgressInfo, event, source, country, type, size);
    }

    public FrwDownloadHelper getFrwDownloadHelper() {
        return mFrwDownloadHelper;
    }

    public void setDataTransferRunning(boolean running) {
        mDataTransferRunning = running;
    }

    /**
     * The data restored from the backup is read again by restarting the activity.
     */
    public void onDropboxDownloadFinished() {
        // recreate() goes through onDestroy and a new onCreate with saved state, so onCreate's
        // setup and the core start run again.
        recreate();
    }

    @Override
    public void onSplashScreenDone() {
        // The core's answer arrives later through this listener, which is why showFirstScreen
        // checks isFinishing before touching views.
        SettingsManager.nativeShowFirstRunWizardAsync(new ObjectHandler.ResultListener<boolean[]>() {
            @Override
            public void onResult(boolean[] firstScreen) {
                showFirstScreen(firstScreen);
            }
        });
    }

    /**
     * @param firstScreen the core's answer: [0] the first-run wizard is due, [1] the licence has
     *                    expired, [2] an unfinished route can be restored
     */
    private void showFirstScreen(boolean[] firstScreen) {
        // The answer can arrive after the activity has started to finish, and placing fragments
        // then would act on a closing activity.
        if (isFinishing()) {
            return;
        }
        // A null answer counts as all false and leads to the map screen. Index 0 is read without a
        // length check, so a non-null answer needs at least one element, while the other two flags
        // accept a short array: {false, true} gives the licence screen and no route restore.
        final boolean firstRunWizard = firstScreen != null && firstScreen[0];
        final boolean licenseExpired = firstScreen != null && firstScreen.length > 1 && firstScreen[1];
        // Stored before the branch below, which reads it back through isRestoringRoute.
        setRestoringRoute(firstScreen != null && firstScreen.length > 2 && firstScreen[2]);
        ((WhiteSurfaceView) findViewById(R.id.surface)).setInitialised();

        // The wizard wins over the licence screen, and either one wins over route restore: {true,
        // true, true} shows only the first-run start screen, added to layer_dashboard while
        // layer_base gets no map.
        if (firstRunWizard || licenseExpired) {
            // The menu opens once the wizard is through.
            getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            Fragments.getBuilder(this, R.id.layer_dashboard)
                    .forClass(firstRunWizard ? FirstRunWizardStartFragment.class : FirstRunWizardLicenseExpiredFragment.class)
                    .withTag(firstRunWizard ? "fragment_frw_start_tag" : "fragment_frw_license_expired_tag")
                    .add();
        } else if (isRestoringRoute()) {
            // Restore and map both replace whatever sits in layer_base and are not put on the back
            // stack.
            Fragments.getBuilder(this, R.id.layer_base)
                    .forClass(RestoreRouteFragment.class)
                    .withTag("fragment_restore_route_tag")
                    .replace();
        } else {
            Fragments.getBuilder(this, R.id.layer_base)
                    .forClass(MapFragment.class)
                    .withTag("fragment_walk_map")
                    .replace();
        }

        // Looked up again rather than kept from onCreate, since the splash may have been restored;
        // dismissAllowingStateLoss because the answer may come after the state was saved.
        final SplashScreenFragment splash = (SplashScreenFragment) getSupportFragmentManager().findFragmentByTag(TAG_SPLASH);
        if (splash != null) {
            splash.dismissAllowingStateLoss();
        }
        // Bluetooth auto-start waits for a normal first screen; during the wizard or the licence
        // screen the launch intent is not acted on here.
        if (!firstRunWizard && !licenseExpired) {
            onBluetoothConnected(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so a later showFirstScreen
        // reads this one and not the launch intent.
        setIntent(intent);
        onBluetoothConnected(intent);
    }

    /**
     * Started by a paired car's Bluetooth connection: the screens that follow the connection hear
     * of it (walking navigation turns to driving), and a home/work trip is offered.
     */
    private void onBluetoothConnected(Intent intent) {
        // Any other action, such as a plain launcher start, does nothing.
        if ("bt_device_connected".equals(intent.getAction())) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("bt_device_connected"));
            SmartBluetoothUtils.handleAutoStart(this, intent);
        }
    }

    /**
     * The menu's entries open their screens over the map.
     */
    private void setUpNavigationDrawer() {
        final NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes for every item, even for ids that openFromDrawer does not
                // match; returning true shows the item as selected.
                getDrawerLayout().closeDrawer(GravityCompat.START);
                openFromDrawer(item);
                return true;
            }
        });
    }

    private void openFromDrawer(MenuItem item) {
        final int itemId = item.getItemId();
        // Most entries add a screen to layer_dashboard on the back stack, so back removes it
        // again; favourites go to layer_overlay instead, and unknown ids open nothing.
        if (itemId == R.id.drawer_maps) {
            Fragments.getBuilder(this, R.id.layer_dashboard).forClass(OfflineManageMapsFragment.class)
                    .withTag("fragment_manage_maps_offline").addToBackStack(true).setData(OfflineManageMapsFragment.getOpenData()).add();
        } else if (itemId == R.id.drawer_favorites) {
            Fragments.getBuilder(this, R.id.layer_overlay).forClass(FavoritesFragment.class)
                    .withTag("fragment_favorites_tag").addToBackStack(true).add();
        } else if (itemId == R.id.drawer_dashboard) {
            Fragments.getBuilder(this, R.id.layer_dashboard).forClass(DashboardFragment.class)
                    .withTag("fragment_dashboard_tag").addToBackStack(true).add();
        } else if (itemId == R.id.drawer_store) {
            // Mode 1 with an empty product opens the store on no product, because OpenMyBrilabex
            // turns the empty string into a null product_id.
            OpenMyBrilabex("", 1, "menu");
        } else if (itemId == R.id.drawer_settings_map) {
            // Several entries share SettingsFragment and differ only in the preference XML they
            // pass.
            openSettings(SettingsFragment.class, R.xml.settings_category_map, item);
        } else if (itemId == R.id.drawer_settings_navigation) {
            openSettings(NavigationSettingsFragment.class, R.xml.settings_category_navigation, item);
        } else if (itemId == R.id.drawer_settings_route_planning) {
            openSettings(SettingsFragment.class, R.xml.settings_category_route_planning, item);
        } else if (itemId == R.id.drawer_settings_sounds) {
            openSettings(VoiceNotificationSettingsFragment.class, R.xml.settings_category_sounds_and_notifications, item);
        } else if (itemId == R.id.drawer_settings_regional) {
            openSettings(RegionalSettingsFragment.class, R.xml.settings_category_regional, item);
        } else if (itemId == R.id.drawer_settings_traffic) {
            openSettings(SettingsFragment.class, R.xml.settings_category_traffic_notifications, item);
        } else if (itemId == R.id.drawer_settings_blackbox) {
            openSettings(DashCamSettingsFragment.class, R.xml.settings_category_blackbox, item);
        } else if (itemId == R.id.drawer_settings_smart_bluetooth) {
            openSettings(SmartBluetoothSettingsFragment.class, R.xml.settings_category_smart_bluetooth, item);
        } else if (itemId == R.id.drawer_settings_voice_commands) {
            openSettings(SettingsFragment.class, R.xml.settings_category_voice_commands, item);
        } else if (itemId == R.id.drawer_settings_battery) {
            openSettings(SettingsFragment.class, R.xml.settings_category_battery_managment, item);
        } else if (itemId == R.id.drawer_settings_app_info) {
            openSettings(SettingsFragment.class, R.xml.settings_category_app_info, item);
        }
    }

    private void openSettings(Class<? extends SettingsFragment> screen, int xml, MenuItem item) {
        final Bundle data = new Bundle();
        data.putInt("xml", xml);
        // The menu item's title becomes the screen's title, so the drawer label and the screen
        // header match.
        data.putString("title", item.getTitle().toString());
        // Every settings screen uses the same tag.
        Fragments.getBuilder(this, R.id.layer_dashboard).forClass(screen)
                .withTag("fragment_settings_tag").addToBackStack(true).setData(data).add();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        // Looked up on each call rather than kept in a field.
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    /**
     * Route selection tells which screen opened it.
     */
    @Override
    public void onObtainSource(String source) {
        mRouteSelectionSource = source;
    }

    /**
     * A place screen's main button: the place becomes the destination of a new plan, the start,
     * or a stop before the destination, and route selection opens.
     */
    @Override
    public void onPoiDetailFragmentResult(PoiDetailActions action, MapSelection selection, String source) {
        final RouteNavigateData route = RouteNavigateData.getInstance(this);
        switch (action) {
            // Drive-to starts a new plan: all waypoints are cleared and the place becomes waypoint
            // 0.
            case ACTION_DRIVE_TO:
                route.clearRouteWaypoints(this);
                route.insertNewWaypoint(0, selection, this);
                break;
            case ACTION_SET_AS_START:
                route.changeStart(selection, this);
                // An open route selection computes again from the new start when search closes.
                if (getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag") != null) {
                    // Returning here keeps a second route selection from opening over the open
                    // one.
                    return;
                }
                break;
            case ACTION_TRAVEL_VIA:
                // Inserting at the destination's index puts the stop just before it; a negative
                // index is clamped, so -1 inserts at 0.
                route.insertNewWaypoint(Math.max(route.getDestinationWaypointIndex(), 0), selection, this);
                break;
            default:
                // Other actions open no route selection.
                return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("source", source);
        // The route selection class is chosen at run time; it replaces layer_base without a back
        // stack entry, under the tag that ACTION_SET_AS_START looks for.
        Fragments.getBuilder(this, R.id.layer_base).forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
                .withTag("fragment_route_selection_tag").setData(bundle).replace();
    }

    public void registerBackPressedListener(BackPressedListener listener) {
        // Duplicates are refused, so one listener is never asked twice for the same press.
        if (!mBackPressedListeners.contains(listener)) {
            mBackPressedListeners.add(listener);
        }
    }

    public void unregisterBackPressedListener(BackPressedListener listener) {
        mBackPressedListeners.remove(listener);
    }

    /**
     * An open drawer closes first; else the newest listener is asked first; when none handles the
     * press, the back stack is popped, and with an empty back stack the user is asked whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            getDrawerLayout().closeDrawer(GravityCompat.START);
            return;
        }
        // Iterates over a copy, so a listener can register or unregister during its own
        // onBackPressed without disturbing the loop.
        final List<BackPressedListener> listeners = new ArrayList<>(mBackPressedListeners);
        // The first listener that returns true ends the loop, and older listeners are not asked.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).onBackPressed()) {
                return;
            }
        }
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            GuiUtils.showExitDialog(this);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view.getWindowToken());
        }
    }

    public static void hideKeyboard(IBinder windowToken) {
        // Uses the running main activity as the context; when there is none, nothing is hidden.
        hideKeyboard(BrilabexMain.getInstance(), windowToken);
    }

    private static void hideKeyboard(Context context, IBinder windowToken) {
        // Both null checks turn every entry point into a no-op when the view, activity or window
        // token is missing.
        if (context != null && windowToken != null) {
            final InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT
            // marks the request as not made explicitly by the user.
            view.requestFocus();
            final InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
