/*
 * Promotes a separate in-car app, package com.brilabex.incar, by supplying the image, texts,
 * button setup and UTM values that the AppTeasingDialogFragment base class asks for. Titles,
 * descriptions and buttons depend on the inherited mPackageInstalled flag. When the app is
 * present, the install button is hidden and the dismiss button reads OK. Creation of the dialog
 * and each outcome (open, download, later, dismiss) are sent as a CarNavi analytics event whose
 * action attribute names what happened.
 */
package com.brilabex.aura.connectivity.incar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.fragments.AppTeasingDialogFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.font_specials.SButton;

import java.util.Map;

public class ConnectedTeasingDialogFragment extends AppTeasingDialogFragment {
    public static final String TAG = ConnectedTeasingDialogFragment.class.getName();

    public static ConnectedTeasingDialogFragment newInstance() {
        return new ConnectedTeasingDialogFragment();
    }

    @Override
    protected int getImage() {
        return R.drawable.img_connected_usb;
    }

    @Override
    protected int getTitle() {
        // The installed variant is picked when mPackageInstalled is true, which keeps the wording
        // consistent with the hidden main button and the OK label below.
        return mPackageInstalled ? R.string.anui_connectivity_teasing_dialog_title_installed : R.string.anui_connectivity_teasing_dialog_title;
    }

    @Override
    protected int getDescription() {
        return mPackageInstalled ? R.string.anui_connectivity_teasing_dialog_description_installed : R.string.anui_connectivity_teasing_dialog_description;
    }

    @Override
    protected String getFeaturePackage() {
        return "com.brilabex.incar";
    }

    @Override
    protected void setMainButton(SButton button, View.OnClickListener listener) {
        // With the app already installed there is nothing to download, so the button is removed
        // from layout (GONE, not INVISIBLE) and the base class never attaches the listener.
        if (mPackageInstalled) {
            button.setVisibility(View.GONE);
        } else {
            super.setMainButton(button, listener);
        }
    }

    @Override
    protected void setDismissButton(SButton button, View.OnClickListener listener) {
        // The base setup runs first so that the OK text set next replaces whatever label it
        // applied.
        super.setDismissButton(button, listener);

        if (mPackageInstalled) {
            button.setText(ResourceManager.getCoreString(getString(R.string.anui_button_ok)));
        }
    }

    @Override
    protected void onAppOpenClicked(Context context) {
        logActionToInfinario("open");
    }

    @Override
    protected void onAppInstallClicked(Context context) {
        logActionToInfinario("download");
    }

    @Override
    protected String getUtmSource() {
        return "brilabex-navi";
    }

    @Override
    protected String getUtmCampaign() {
        return "banner_connected";
    }

    @Override
    protected void onDismissButtonClicked() {
        logActionToInfinario("later");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as a back press, is logged as "dismiss", separate from "later", which
        // comes from the dismiss button.
        logActionToInfinario("dismiss");

        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every onCreate, including re-creation after a configuration change, so the
        // seen mark and the "dialog shown" event can repeat for one visible showing.
        saveDialogAsSeenToPrefs(R.string.connectivity_info_dialog);
        logActionToInfinario("dialog shown");
    }

    @Override
    protected void onViewCreated(ScrollView view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touches outside the dialog no longer cancel it, so onCancel and its "dismiss" event come
        // only from other cancel paths such as back.
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void logActionToInfinario(final String action) {
        // Each call builds a new provider that captures the action string, so one event name
        // carries every outcome and the attribute tells them apart.
        InfinarioAnalyticsLogger.getInstance(getContext())
                .track("CarNavi", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        attributes.put("action", action);
                    }
                });
    }
}
