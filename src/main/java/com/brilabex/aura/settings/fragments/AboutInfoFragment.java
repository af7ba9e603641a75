/*
 * Shows device, software and map details as label/value rows, lets the user copy any row with a
 * long press, and hides debug gestures in taps on the first three rows. onViewCreated reads the
 * about info from SettingsManager, builds rows with createTwoListItemData and hands them to a
 * TwoListAdapter. The same builder runs again when a speed-cam update finishes, so every row is
 * rebuilt from fresh data. The toolbar menu starts either an AGPS data refresh or a speed-cam
 * update, each after its own checks. The speed-cam listener is registered when the view is created
 * and removed in onDestroyView, so those two calls must stay paired.
 */
package com.brilabex.aura.settings.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.feature.gps.LowGpsFeature;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.SpeedCamsListener;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.AboutEntry;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.TwoListItemData;
import com.brilabex.aura.settings.model.TwoListAdapter;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AboutInfoFragment extends AbstractScreenFragment implements SpeedCamsListener {

    /**
     * Number of taps on the product row that arms the debug trigger on the version row.
     */
    private static final int PRODUCT_TAPS_FOR_SESSION_DEBUG = 5;
    /**
     * Kept as a field so onSpeedCamsUpdateFinished can replace the rows of the list already on
     * screen.
     */
    private TwoListAdapter twoListAdapter;
    /**
     * Counts product-row taps and is never reset, so it only grows for the life of this fragment
     * instance.
     */
    private int productClickCount;
    /**
     * Counts build-row taps; the click handler resets it to 0 after the ninth tap, so it cycles
     * from 1 to 9.
     */
    private int buildClickCount;
    /**
     * Holds the result of the native enable call and stops enableSessionDebug from running again
     * once debug mode is on.
     */
    private boolean debugEnabled;

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(ResourceManager.getCoreString(getContext(), R.string.anui_settings_info_about));
        // Inflates the toolbar menu whose two handled item ids are checked in the switch below.
        toolbar.inflateMenu(com.apolo.ads.admobsdk.R.style.Base_TextAppearance_AppCompat_SearchResult);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The first case refreshes AGPS data and the second starts a speed-cam update.
                switch (item.getItemId()){
                    case com.apolo.ads.admobsdk.R.layout.abc_screen_simple:
                        // Checks run in order: location permission, then GPS, then network; the
                        // first one that fails shows its toast and nothing else runs.
                        if (!BrilabexHelper.hasLocationPermission(getContext())) {
                            SToast.makeText(getContext(), R.string.anui_permissions_location_snackbar_text_settings, Toast.LENGTH_SHORT).show();
                        } else if (!BrilabexHelper.isGPSEnabled()) {
                            SToast.makeText(getContext(), R.string.anui_gps_disabled, Toast.LENGTH_SHORT).show();
                        } else if (!ConnectionManager.nativeIsConnected()) {
                            SToast.makeText(getContext(), R.string.anui_frw_error_offline, Toast.LENGTH_SHORT).show();
                        } else {
                            BrilabexMain activity = BrilabexMain.getInstance();
                            // With no main activity instance, no refresh runs and no toast is
                            // shown, though the click still counts as handled.
                            if (activity != null) {
                                LowGpsFeature gpsFeature = activity.getFeature().getGpsFeature();
                                // The && short-circuits, so a failed cache clear skips the update
                                // and reports failure the same way a failed update does.
                                if (gpsFeature.clearAGPSCache() && gpsFeature.updateAGPSData()){
                                    SToast.makeText(getContext(), R.string.anui_settings_agps_update_finished, Toast.LENGTH_SHORT).show();
                                } else {
                                    SToast.makeText(getContext(), R.string.anui_settings_agps_update_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Returning true tells the toolbar the item was handled.
                        return true;
                    case com.apolo.ads.admobsdk.R.layout.abc_search_view:
                        // When offline, a styled snackbar is shown on the fragment's view instead
                        // of starting the update.
                        if (ConnectionManager.nativeIsConnected()) {
                            SettingsManager.nativeUpdateSpeedCams();
                        } else {
                            showOfflineSnackBar(getView());
                        }
                        return true;
                    default:
                        // Other item ids are left unhandled so the toolbar can pass them on.
                        return false;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.anytics.config.R.id.title_template, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = view.getContext();
        final ListView listview = view.findViewById(android.R.id.list);
        // This entry is read once and captured by the click handler, so the hash, branch and date
        // toasts keep showing these values even after the rows are rebuilt.
        final AboutEntry aboutEntry = SettingsManager.nativeGetAboutInfo();
        twoListAdapter = new TwoListAdapter(context, createTwoListItemData(context, aboutEntry));
        listview.setAdapter(twoListAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position numbers only match while createTwoListItemData keeps product, version
                // and build as the first three rows.
                if (position == ListPosition.PRODUCT) {
                    productClickCount++;
                }

                // Five product taps followed by a version tap enable debug mode; a sixth product
                // tap makes the count 6, and after that the version row no longer triggers it.
                if (productClickCount == PRODUCT_TAPS_FOR_SESSION_DEBUG && position == ListPosition.VERSION) {
                    enableSessionDebug(view);
                }

                // Build taps show the commit hash on the 3rd tap, the branch on the 5th and the
                // date on the 8th; the 9th resets the count to 0 without a toast, so the next tap
                // counts as 1.
                if (position == ListPosition.BUILD) {
                    buildClickCount++;
                    if (buildClickCount == 3) {
                        SToast.makeText(context, ResourceManager.getCoreString(context, R.string.anui_settings_about_gitHash).concat(aboutEntry.getHash()), Toast.LENGTH_SHORT).show();
                    } else if (buildClickCount == 5) {
                        SToast.makeText(context, ResourceManager.getCoreString(context, R.string.anui_settings_about_gitBranch).concat(aboutEntry.getBranchName()), Toast.LENGTH_SHORT).show();
                    } else if (buildClickCount == 8) {
                        SToast.makeText(context, ResourceManager.getCoreString(context, R.string.anui_settings_about_gitDate).concat(aboutEntry.getDate()), Toast.LENGTH_SHORT).show();
                    } else if (buildClickCount > 8) {
                        buildClickCount = 0;
                    }
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter, and the instanceof check also rejects a null
                // item.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof TwoListItemData) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Without a clipboard service, nothing is copied and there is neither
                    // vibration nor toast.
                    if (clipboardManager != null) {
                        // The row label becomes the clip label and the row value becomes the
                        // copied text.
                        ClipData clip = ClipData.newPlainText(((TwoListItemData) item).getLeft(), ((TwoListItemData) item).getRight());
                        clipboardManager.setPrimaryClip(clip);
                        // A 50 ms buzz confirms the copy, but only on devices that report a
                        // vibrator.
                        if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(50);
                        SToast.makeText(context, R.string.anui_poiDetail_clipboard_notice, Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        // Lets this fragment receive speed-cam update callbacks; onDestroyView removes the
        // registration.
        NetworkEventsReceiver.registerSpeedCamsListener(this);
    }

    @NonNull
    private ArrayList<TwoListItemData> createTwoListItemData(Context context, AboutEntry aboutEntry) {
        ArrayList<TwoListItemData> options = new ArrayList<>();

        options.add(ListPosition.PRODUCT, new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_product), ResourceManager.getCoreString("%product%")));
        options.add(ListPosition.VERSION, new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_version), aboutEntry.getSwVersion()));
        options.add(ListPosition.BUILD, new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_build), aboutEntry.getBuildName()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_speedcams_version), aboutEntry.getSpeedcamsVersion()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_ram), aboutEntry.getFreeRam()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_mapVersion), aboutEntry.getMapVersion()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_deviceName), aboutEntry.getDeviceName()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.settings_about_deviceCode), aboutEntry.getDeviceID()));

        // Read once so all three groups of debug rows agree within one build.
        final boolean isDebugEnabled = SettingsManager.nativeIsDebugEnabled();
        if (isDebugEnabled) {
            options.add(new TwoListItemData("Compatibility", aboutEntry.getCompatibility()));
        }

        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_glVendor), aboutEntry.getGLVendor()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_glRenderer), aboutEntry.getGLRenderer()));
        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_glVersion), aboutEntry.getGLVersion()));

        if (isDebugEnabled) {
            options.add(new TwoListItemData("Pixel format", aboutEntry.getPixelFormat()));
            options.add(new TwoListItemData("Depth format", aboutEntry.getDepthFormat()));
            options.add(new TwoListItemData("Samples", aboutEntry.getSamples()));
        }

        String tmcVendor = ResourceManager.getCoreString("%tmcVendor%");
        // An empty vendor string means no TMC row is added.
        if (tmcVendor.length() != 0) {
            options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_tmcVendor), tmcVendor));
        }

        options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_resolution), aboutEntry.getResolution()));

        if (isDebugEnabled) {
            // Uses the application context's Wi-Fi service; Formatter.formatIpAddress turns the
            // int address into dotted-quad text.
            WifiManager wifiManager = (WifiManager) getContext()
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_wifiAddress), Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress())));
        }

        // TextUtils.isEmpty treats null and "" alike, so either one leaves out the enterprise row.
        if (!TextUtils.isEmpty(aboutEntry.getExpirationDate())) {
            options.add(new TwoListItemData(ResourceManager.getCoreString(context, R.string.anui_settings_about_enterprise), aboutEntry.getExpirationDate()));
        }
        return options;
    }

    /**
     * Does nothing when the view is null, for example when getView() is called after the view is
     * destroyed; otherwise shows a long snackbar with custom text and background colours.
     */
    private void showOfflineSnackBar(View view) {
        if (view != null) {
            Context context = view.getContext();
            Snackbar mOfflineSBar = Snackbar.make(view, ResourceManager.getCoreString(context, R.string.anui_frw_error_offline), Snackbar.LENGTH_LONG);
            View sBarView = mOfflineSBar.getView();
            ((TextView) sBarView.findViewById(R.id.snackbar_text)).setTextColor(UiUtils.getColor(context, R.color.slate_gray));
            sBarView.setBackgroundColor(UiUtils.getColor(context, R.color.zircon));
            mOfflineSBar.show();
        }
    }

    /**
     * Runs only with a view that has a context and while debug is not yet on. Because debugEnabled
     * takes the native result, a false result lets a later tap try again. The preference flip and
     * the welcome snackbar happen in either case.
     */
    private void enableSessionDebug(View view) {
        if (view != null) {
            Context context = view.getContext();
            if (context != null && !debugEnabled) {
                debugEnabled = SettingsManager.nativeEnableDebugMode();
                notifySettingsFragment(context);
                Snackbar.make(view, ResourceManager.getCoreString(context, R.string.welcome_to_our_world), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Flips the debug-inflate boolean preference on a background thread, treating a missing value
     * as false, so anything watching that key sees a change. Because it flips rather than sets,
     * each call inverts the stored value.
     */
    private void notifySettingsFragment(final Context context) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String settings_debug_inflate_key = context.getString(R.string.settings_debug_inflate);
                preferences.edit()
                        .putBoolean(settings_debug_inflate_key, !preferences.getBoolean(settings_debug_inflate_key, false))
                        .apply();
            }
        });
    }

    @Override
    public void onSpeedCamsUpdateFinished() {
        Context context = getContext();
        if (context != null && twoListAdapter != null) {
            // The old rows are cleared before the rebuilt list is added, so rows are not
            // duplicated; notifyDataSetChanged then redraws the list.
            twoListAdapter.clear();
            twoListAdapter.addAll(createTwoListItemData(context, SettingsManager.nativeGetAboutInfo()));
            twoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSpeedCamsUpdateStarted() {
        //do nothing
    }

    @Override
    public void onSpeedCamsUpToDate() {
        //do nothing
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so callbacks stop once the view is gone.
        NetworkEventsReceiver.unregisterSpeedCamsListener(this);
    }

    /**
     * Source-only int constants for the list indices of the first three rows, which the click
     * handler compares against the clicked position.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            ListPosition.PRODUCT,
            ListPosition.VERSION,
            ListPosition.BUILD
    })
    private @interface ListPosition {
        int PRODUCT = 0;
        int VERSION = 1;
        int BUILD = 2;
    }
}
