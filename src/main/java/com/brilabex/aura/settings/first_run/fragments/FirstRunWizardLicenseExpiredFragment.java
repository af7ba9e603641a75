/*
 * Screen shown after the license has expired, with two ways forward. Buy adds the marketplace on
 * the dashboard layer above this screen, puts it on the back stack and makes this fragment its
 * callback. Enter code replaces this screen with the first-run start wizard and marks it as opened
 * after expiry. When the marketplace reports back, this screen removes itself if the map can now
 * be shown, then clears the first-run flag, rechecks the license and flushes settings, in that
 * order. It takes the portrait lock and exit-on-back handling from the base wizard.
 */
package com.brilabex.aura.settings.first_run.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anytics.config.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.store.fragment.MarketPlaceFragment;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.font_specials.SButton;

public class FirstRunWizardLicenseExpiredFragment extends FirstRunWizardStartBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.id.search_button, container, false);
        SButton purchase = (SButton) v.findViewById(com.brilabex.traffic.R.id.buyButton);
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The marketplace gets its screen title from the core strings, and the source
                // value names this screen as the caller.
                bundle.putString("title", ResourceManager.getCoreString(getActivity(),
                        com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_dashboard_marketplace));
                bundle.putString("source", "FirstRunWizardLicenseExpiredFragment");
                // The marketplace is added rather than swapped in, so this screen stays underneath
                // to receive the callback, and back returns here.
                Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                        .forClass(MarketPlaceFragment.class).withTag("fragment_brilabex_store_tag")
                        .setData(bundle).addToBackStack(true)
                        .setCallback(FirstRunWizardLicenseExpiredFragment.this).add();
            }
        });

        SButton enterCode = (SButton) v.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.enterCodeButton);
        enterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // This flag tells the start wizard it was opened for an expired license. The
                // replace, without a back stack entry, means back cannot return to this screen.
                bundle.putBoolean("arg_expired_license", true);
                Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                        .forClass(FirstRunWizardStartFragment.class).withTag("fragment_frw_start_tag")
                        .addToBackStack(false).setData(bundle).replace();
            }
        });
        return v;
    }

    /**
     * Replaces the base behaviour, which moves on to the email screen when a purchase succeeds.
     * Here isBought is ignored and only nativeCanShowMap decides. The base onFragmentFinished also
     * routes here, with false.
     */
    @Override
    public void onComponentsFragmentResult(boolean isBought) {
        // once the map can be shown, this screen is no longer needed
        if (SettingsManager.nativeCanShowMap()) {
            // Removed with a direct transaction, because this screen was not put on the back
            // stack.
            getFragmentManager().beginTransaction().remove(this).commit();
            SettingsManager.nativeSetFirstRunAsync(false);
            SettingsManager.nativeCheckLicenceAsync();
            SettingsManager.nativeFlushSettingsAsync();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlocks the drawer when this screen's view goes away once the map can be shown; the
        // wizard that Enter code starts keeps it locked.
        if (SettingsManager.nativeCanShowMap()) {
            GuiUtils.unlockDrawer(getActivity());
        }
    }
}
