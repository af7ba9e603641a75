/*
 * Dialog that promotes an external travel app from the dashboard, giving the base teasing dialog
 * its image, texts, package name and UTM source and campaign values. Each user choice (open,
 * install, dismiss button, cancel) is reported to Infinario as a "Tripomatic" event carrying the
 * action and the source "Dashboard", and opening the app also records a preference flag.
 */
package com.brilabex.aura.dashboard.plugins;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.fragments.AppTeasingDialogFragment;

import java.util.Map;

public class TripomaticDialogFragment extends AppTeasingDialogFragment {

    /**
     * Takes no arguments; all configuration comes from the overridden getters below.
     */
    public static TripomaticDialogFragment newInstance() {
        return new TripomaticDialogFragment();
    }

    @Override
    protected int getImage() {
        return R.drawable.img_travel;
    }

    @Override
    protected int getTitle() {
        return R.string.anui_dashboard_tripomatic;
    }

    @Override
    protected int getDescription() {
        return R.string.anui_tripomatic_try;
    }

    @Override
    protected String getFeaturePackage() {
        return "com.tripomatic";
    }

    @Override
    protected void onAppOpenClicked(final Context context) {
        logToInfinario("open app");
        // Stores tripomatic_opened as true in the default shared preferences, and apply writes it
        // in the background so the click is not blocked.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("tripomatic_opened", true);
        editor.apply();
    }

    @Override
    protected void onAppInstallClicked(final Context context) {
        logToInfinario("download app");
    }

    @Override
    protected String getUtmSource() {
        return "brilabex-navi";
    }

    @Override
    protected String getUtmCampaign() {
        return "dashboard";
    }

    @Override
    protected void onDismissButtonClicked() {
        logToInfinario("maybe later");
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        logToInfinario("dismiss");
        // The dismiss event is logged first, then the default cancel handling still runs.
        super.onCancel(dialog);
    }

    /**
     * The anonymous provider adds the fixed source and the given action, reading action from the
     * enclosing parameter, which is why it is final.
     */
    public void logToInfinario(final String action) {
        InfinarioAnalyticsLogger.getInstance(getContext()).track("Tripomatic", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(final Map<String, Object> attributes) {
                attributes.put("source", "Dashboard");
                attributes.put("action", action);
            }
        });
    }
}
