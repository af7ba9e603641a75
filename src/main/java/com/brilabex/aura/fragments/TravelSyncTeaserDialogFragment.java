/*
 * Shows a travel sync teaser by filling the base dialog with its own layout, image, title,
 * description and button label. On creation it marks itself as seen under the text of its teaser
 * string resource. The main button opens a travel feature discovery. Both buttons log which one
 * was chosen to analytics before the base class dismisses the dialog.
 */
package com.brilabex.aura.fragments;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.featurediscovery.TravelFeatureDiscovery;

import java.util.Map;

public class TravelSyncTeaserDialogFragment extends TeasingDialogFragment {
    public static TravelSyncTeaserDialogFragment newInstance() {
        return new TravelSyncTeaserDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seen flag is written in onCreate, so it is set once the fragment is created, whether
        // or not the user presses either button.
        saveDialogAsSeenToPrefs(R.string.travel_sync_teaser_dialog);
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_sync_teaser_dialog;
    }

    @DrawableRes
    @Override
    protected int getImage() {
        return R.drawable.pc_to_phone;
    }

    @StringRes
    @Override
    protected int getTitle() {
        return R.string.anui_travel_sync_teaser_title;
    }

    @StringRes
    @Override
    protected int getDescription() {
        return R.string.anui_travel_sync_teaser_description;
    }

    @StringRes
    @Override
    protected int getMainButtonText() {
        return R.string.anui_travel_sync_teaser_button;
    }

    @Override
    protected void onMainButtonClicked() {
        // The feature discovery is shown on the host activity, using the given layout plus travel
        // title and description strings.
        new TravelFeatureDiscovery(getActivity())
                .show(com.apolo.ads.admobsdk.R.layout.notification_template_big_media_narrow,
                        R.string.anui_featureDiscovery_travel_title,
                        R.string.anui_featureDiscovery_travel_description);

        // The action strings "learn more" and "no thanks" tell the two buttons apart in the logged
        // event.
        logToInfinario("learn more");
    }

    @Override
    protected void onDismissButtonClicked() {
        logToInfinario("no thanks");
    }

    /**
     * Tracks a "Fancy modal" event whose attribute provider adds a fixed type and the action
     * captured from the argument.
     */
    private void logToInfinario(final String action) {
        InfinarioAnalyticsLogger.getInstance(getContext())
                .track("Fancy modal", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        attributes.put("type", "travel sync");
                        attributes.put("action", action);
                    }
                });
    }
}
