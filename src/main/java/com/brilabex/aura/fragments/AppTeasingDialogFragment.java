/*
 * Teaser dialog for another app, whose label and action depend on whether that app's package is
 * installed. The check runs once in onCreate. The main button then opens the app, or opens its
 * store page with the subclass's UTM values. Each path first calls a subclass hook with the
 * context.
 */
package com.brilabex.aura.fragments;

import android.content.Context;
import android.os.Bundle;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.PackageHelper;

public abstract class AppTeasingDialogFragment extends TeasingDialogFragment {

    protected boolean mPackageInstalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked once at creation, so an install made while the dialog is showing does not change
        // the label.
        mPackageInstalled = PackageHelper.isPackageInstalled(getFeaturePackage(), getContext());
    }

    @Override
    protected int getMainButtonText() {
        return mPackageInstalled
                ? R.string.anui_tripomatic_open
                : R.string.anui_tripomatic_download;
    }

    @Override
    protected void onMainButtonClicked() {
        final Context context = getContext();
        // The hook runs before the launch in both branches.
        if (mPackageInstalled) {
            onAppOpenClicked(context);
            PackageHelper.openApp(getFeaturePackage(), context);
        } else {
            onAppInstallClicked(context);
            PackageHelper.visitStoreForApp(getFeaturePackage(), context, getUtmSource(), getUtmCampaign());
        }
    }

    protected abstract String getFeaturePackage();

    protected abstract String getUtmSource();

    protected abstract String getUtmCampaign();

    protected abstract void onAppOpenClicked(Context context);

    protected abstract void onAppInstallClicked(Context context);
}
