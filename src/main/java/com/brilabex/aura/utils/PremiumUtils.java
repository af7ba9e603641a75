/*
 * Helpers that steer the user toward premium features. They show a snackbar saying a feature is
 * part of premium, with a learn more action, and build the texts for the route selection bottom
 * sheet. They also open either the store or a traffic purchase through the BrilabexMain singleton.
 * Every call into BrilabexMain is skipped while its instance is null.
 */
package com.brilabex.aura.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Pair;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.resources.ResourceManager;

public final class PremiumUtils {
    /**
     * Does nothing if the BrilabexMain instance does not exist yet.
     */
    public static void openStore(String trigger) {
        BrilabexMain main = BrilabexMain.getInstance();
        if (main != null) {
            main.OpenMyBrilabex("", 0, trigger);
        }
    }

    public static void showPartOfPremiumSnackBarAndThenStore(View view, String trigger) {
        // The store is not opened now; the lambda keeps the trigger and opens the store only when
        // learn more is tapped.
        showPartOfPremiumSnackBar(view, v -> openStore(trigger));
    }

    public static void showPartOfPremiumSnackBar(View view, View.OnClickListener onLearMoreClick) {
        String partOfPremium = ResourceManager.getCoreString(view.getContext(), R.string.anui_monetization_partOfPremium);
        String learnMore = ResourceManager.getCoreString(view.getContext(), R.string.anui_monetization_learnMore);
        Snackbar.make(view, partOfPremium, Snackbar.LENGTH_LONG).setAction(learnMore, onLearMoreClick).show();
    }

    /**
     * The title depends on the license, while the button always reads learn more.
     */
    public static Pair<String, String> getTrafficMonetizationText(Context context, boolean isPremiumLicense) {
        if (context != null) {
            int title;
            if (isPremiumLicense) {
                title = R.string.anui_routeSelection_bottomSheet_mon_prem_title;
            } else {
                title = R.string.anui_routeSelection_bottomSheet_mon_nolic_title;
            }

            String text = ResourceManager.getCoreString(context, title);
            String btnText = ResourceManager.getCoreString(context, R.string.anui_monetization_learnMore);

            // Returns null when the context is null or either string resolves to null, never a
            // half-filled pair.
            if (text != null && btnText != null) {
                return new Pair<>(text, btnText);
            }
        }
        return null;
    }

    public static void buyTrafficOrOpenStore(boolean isPremiumLicense) {
        // Premium holders go straight to the buy-traffic entry, while others get the general
        // store; both use the route-select trigger.
        if (isPremiumLicense) {
            BrilabexMain main = BrilabexMain.getInstance();
            if (main != null) {
                main.OpenMyBrilabex("buy-traffic", 1, "route-select");
            }
        } else {
            openStore("route-select");
        }
    }
}
