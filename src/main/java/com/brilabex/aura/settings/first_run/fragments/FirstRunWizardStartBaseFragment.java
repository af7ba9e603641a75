/*
 * Shared base for first-run wizard screens. On creation it logs a start analytics event, starts
 * online services and turns off toasts. While resumed it forces portrait, and when its view is
 * destroyed it restores the orientation seen at the first resume. It collects the components
 * picked on a selection screen through the MultiSelectComponentsResultCallback methods: items,
 * country and type labels, and total size. When a purchase result comes back as bought, it starts
 * downloading those items and replaces itself with the email screen. Back with an empty back stack
 * shows the exit dialog.
 */
package com.brilabex.aura.settings.first_run.fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.MultiSelectComponentsResultCallback;
import com.brilabex.aura.frw.FrwEmailFragment;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.helper.WndManager;

import java.util.ArrayList;

public abstract class FirstRunWizardStartBaseFragment extends AbstractScreenFragment implements MultiSelectComponentsResultCallback, BackPressedListener {
    /**
     * Starts empty, so proceed skips the download if no selection ever arrives.
     */
    protected ArrayList<StoreEntry> mInstallItems = new ArrayList<>();

    /**
     * These "mixed" labels are passed to the download and to proceed when setComponentsSelected
     * has not been called.
     */
    protected String mInfinarioCountry = "mixed";
    protected String mInfinarioType = "mixed";

    protected long mComponentsTotalSize = 0;
    protected boolean mDone = false;
    protected boolean mIsRegionUsa = false;
    /**
     * Holds the orientation read at the first resume after the view is created. mOrientationSaved
     * stops later resumes from overwriting it: if the first resume reads unspecified and sets
     * portrait, the second resume reads portrait, but unspecified is kept.
     */
    private int mPreviousOrientation;
    private boolean mOrientationSaved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        bundle.putString("screenName", "FRW - Start");
        BrilabexAnalyticsLogger.logEvent(getActivity(), AnalyticsInterface.EventType.FRW, bundle);

        SettingsManager.nativeStartOnlineServicesAsync();
        WndManager.nativeCanShowToastAsync(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        int orientation = activity.getRequestedOrientation();
        if (!mOrientationSaved) {
            mPreviousOrientation = orientation;
            mOrientationSaved = true;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroyView() {
        getActivity().setRequestedOrientation(mPreviousOrientation);
        // Clearing the flag makes the next view lifecycle record the orientation again.
        mOrientationSaved = false;
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;

        // with an empty back stack, back press asks whether to exit
        if (getFragmentManager().getBackStackEntryCount() <= 0) {
            // Returns true only when the exit dialog was shown. Otherwise false leaves the press
            // to the caller.
            result = true;
            GuiUtils.showExitDialog(getActivity());
        }

        return result;
    }

    @Override
    public void setComponentsSelected(ArrayList<StoreEntry> items, String infinarioCountry, String infinarioType) {
        // Stored as given, replacing any earlier selection.
        mInstallItems = items;

        mInfinarioCountry = infinarioCountry;
        mInfinarioType = infinarioType;
    }

    @Override
    public void setTotalComponentsSize(long size) {
        mComponentsTotalSize = size;
    }

    @Override
    public void onComponentsFragmentResult(boolean isBought) {
        // Only a bought result moves on; false is ignored. mDone is set before proceed navigates
        // away.
        if (isBought) {
            mDone = true;

            proceed(mInfinarioCountry, mInfinarioType);
        }
    }

    @Override
    public void onFragmentFinished(boolean success) {
        // Any finished child is treated as not bought, so this base never proceeds from here.
        // Subclasses that override onComponentsFragmentResult still get the call.
        onComponentsFragmentResult(false);
    }

    protected void proceed(String infinarioCountry, String infinarioType) {
        // With nothing selected no download starts, but the email screen is still shown.
        if (!mInstallItems.isEmpty()) {
            ((NaviNativeActivity) getActivity()).getFrwDownloadHelper().startFrwDownload(mInstallItems,
                    mComponentsTotalSize, infinarioCountry, infinarioType);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceManager.getCoreString(getActivity(), R.string.anui_frw_welcome));
        bundle.putBoolean("is_region_usa", mIsRegionUsa);

        // Replaces this screen with the email fragment and makes this fragment its callback, so
        // that screen's finish comes back through onFragmentFinished.
        Fragments.getBuilder(getActivity(), R.id.layer_dashboard)
                .forClass(FrwEmailFragment.class)
                .withTag("fragment_frw_email_tag")
                .setData(bundle).setCallback(this)
                .replace();
    }
}
