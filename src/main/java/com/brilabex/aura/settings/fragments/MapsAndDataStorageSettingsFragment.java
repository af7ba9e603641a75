/*
 * Shows the storage locations where the app can keep its maps and data, and lets the user move
 * that data to another one. When the view is created, a background task lists the storages and
 * sorts them. It also measures the current data folder and finds which storage holds it, and
 * onPostExecute fills the adapter and marks that entry checked. Tapping a different entry asks for
 * confirmation and then starts the transfer, or shows a snackbar if that storage lacks the space.
 * Leaving the screen with back or home logs an exit event.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexPreferences;
import com.brilabex.aura.activity.DataTransferActivity;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SettingsInfinarioProviderByName;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.settings.model.MapsAndDataStorageRecyclerAdapter;
import com.brilabex.aura.setuplocation.filesystemutils.FileSizeFormat;
import com.brilabex.aura.setuplocation.filesystemutils.FileSystemUtils;
import com.brilabex.aura.setuplocation.filesystemutils.Mmc;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Registers itself as the back-pressed listener of the hosting NaviNativeActivity when the view is
 * created, and unregisters when the view is destroyed.
 */
public class MapsAndDataStorageSettingsFragment extends AbstractScreenFragment implements View.OnClickListener, BackPressedListener {

    private SmartProgressBar mSmartProgressBar;
    private AsyncTask<Void, Void, ArrayList<Mmc>> mDataLoadingAsyncTask;
    /**
     * Size in bytes of the current data folder, set by the loading task; a storage needs strictly
     * more free bytes than this to be offered as a transfer target.
     */
    private long mMinRequiredSpace;
    private MapsAndDataStorageRecyclerAdapter mDataAdapter;
    /**
     * Index, in the sorted storage list, of the storage that holds the current data folder; it
     * stays 0 if no path matches, and taps at this index are ignored.
     */
    private int mCheckedItemPosition;
    private RecyclerView mRecyclerView;

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(R.string.anui_settings_maps_and_data_storage_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.anytics.config.R.id.cancel_action, container, false);
        mSmartProgressBar = (SmartProgressBar) view.findViewById(R.id.smartProgressBar);
        mSmartProgressBar.start();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.settingsRecycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //noinspection ConstantConditions
        mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), com.anytics.config.R.style.Widget_AppCompat_ProgressBar_Horizontal)));
        mDataAdapter = new MapsAndDataStorageRecyclerAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mDataAdapter);
        loadData();
        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
        return view;
    }

    /**
     * Cancels any running load first, so only the newest task delivers its list; a cancelled
     * AsyncTask does not reach onPostExecute.
     */
    public void loadData() {
        if (mDataLoadingAsyncTask != null) {
            mDataLoadingAsyncTask.cancel(true);
        }
        mDataLoadingAsyncTask = new DataLoadingAsyncTask(getContext());
        AsyncTaskHelper.execute(mDataLoadingAsyncTask);
    }

    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();

        // The position is the tapped view's index among the recycler's current children, and it is
        // compared with the checked index so a tap on the storage already in use does nothing.
        int selectedItemPosition = mRecyclerView.indexOfChild(v);
        if (selectedItemPosition != mCheckedItemPosition) {
            final Mmc mmc = mDataAdapter.getItem(selectedItemPosition);
            // Example: with a 300 MB data folder, a storage with 1 GB free opens the move dialog,
            // while one with 200 MB free shows a snackbar naming the 300 MB needed.
            if (mmc.getFreeSpaceInBytes() > mMinRequiredSpace) {
                new CustomDialogFragment.Builder(activity)
                        .title(R.string.anui_settings_maps_and_data_storage_move_dialog_title)
                        .body(R.string.anui_settings_maps_and_data_storage_move_dialog_text)
                        .positiveButton(R.string.anui_button_transfer, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((NaviNativeActivity) activity).setDataTransferRunning(true);
                                // The chosen storage path travels in EXTRA_INTENT to
                                // DataTransferActivity; the back stack and route data are then
                                // dropped and this activity finishes, after the transfer flag was
                                // already set on it.
                                Intent intent = new Intent(activity, DataTransferActivity.class);
                                intent.putExtra(Intent.EXTRA_INTENT, mmc.getPath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                Fragments.clearBackStack(activity, true);
                                RouteNavigateData.getInstance(activity).destroy();
                                activity.finish();
                            }
                        })
                        .negativeButton(R.string.anui_button_cancel, null)
                        .build().showAllowingStateLoss("maps_and_data_move_info_dialog");
            } else {
                // The fragment's view can be null once it is torn down, and then no snackbar is
                // shown.
                View view = getView();
                if (view != null) {
                    Snackbar.make(view, String.format(ResourceManager.getCoreString(activity,
                            R.string.anui_settings_maps_and_data_storage_no_space_snackbar),
                            FileSizeFormat.getInstance().format(mMinRequiredSpace)),
                            Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
    }

    @Override
    public void performHomeAction() {
        logExitingToInfinario();
        super.performHomeAction();
    }

    /**
     * Logs the exit and returns false, so the press is not consumed here.
     */
    @Override
    public boolean onBackPressed() {
        logExitingToInfinario();
        return false;
    }

    /**
     * Sends a settings_browsing event that carries this class's name and the action "exited".
     */
    private void logExitingToInfinario() {
        InfinarioAnalyticsLogger.getInstance(getContext())
                .track("settings_browsing",
                        new SettingsInfinarioProviderByName(this.getClass().getName(),
                                "exited"));
    }

    /**
     * Scans storages off the UI thread; it writes mMinRequiredSpace and mCheckedItemPosition on
     * the outer fragment, and onPostExecute reads them back on the UI thread.
     */
    private class DataLoadingAsyncTask extends AsyncTask<Void, Void, ArrayList<Mmc>> {

        private Context mContext;

        DataLoadingAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected ArrayList<Mmc> doInBackground(Void... params) {
            ArrayList<Mmc> mmcList = new FileSystemUtils(mContext).getStoragePaths();
            // Orders by type ascending and, within one type, by free space descending; for
            // example, two storages of the same type with 5 GB and 2 GB free end up 5 GB first.
            if (mmcList.size() > 1) {
                Collections.sort(mmcList, new Comparator<Mmc>() {
                    @Override
                    public int compare(Mmc lhs, Mmc rhs) {
                        int typeDiff = lhs.getType() - rhs.getType();
                        if (typeDiff == 0) {
                            typeDiff = Long.compare(rhs.getFreeSpaceInBytes(), lhs.getFreeSpaceInBytes());
                        }
                        return typeDiff;
                    }
                });
            }

            // The total size of the data folder is what a target storage must be able to hold.
            File path = new File(BrilabexPreferences.getDataDirPath(mContext));
            mMinRequiredSpace = FileUtils.getFolderSize(path);

            // The first storage whose path contains the data folder's parent directory is taken as
            // the current one.
            for (int i = 0; i < mmcList.size(); i++) {
                Mmc mmc = mmcList.get(i);
                if (mmc.getPath().contains(path.getParent())) {
                    mCheckedItemPosition = i;
                    break;
                }
            }
            return mmcList;
        }

        @Override
        protected void onPostExecute(ArrayList<Mmc> mmcArrayList) {
            // Swaps in the fresh list and applies the checked index before notifying, so the
            // current storage's row is drawn checked.
            mSmartProgressBar.stop();
            mDataAdapter.clear();
            mDataAdapter.addAll(mmcArrayList);
            mDataAdapter.setCheckedItemPosition(mCheckedItemPosition);
            mDataAdapter.notifyDataSetChanged();
        }
    }
}
