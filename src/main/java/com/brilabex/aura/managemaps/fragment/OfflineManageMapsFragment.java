/*
 * Lists installed offline maps and lets the user delete them, open a country's regions, go to the
 * online store screen and install pending map updates. The mode is chosen in onCreate. Mode 0
 * lists countries loaded asynchronously from ComponentManager and folds sub-region maps under a
 * parent row. Mode 1 lists the regions of the parent entry passed in the arguments. A
 * ComponentsListenerAdapter, registered in onCreateView and unregistered in onDestroyView, feeds
 * install, progress, connection and update-list events into mMapList, the two update lists and the
 * adapter rows. The update lists and the totals mUpdateSize and mOverallDeltaUpdateSize are kept
 * in step by paired add and remove helpers.
 */
package com.brilabex.aura.managemaps.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apolo.ads.admobsdk.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.fragments.CountrySplitTeaserDialogFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.TransitionManagerCompat;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.interfaces.ComponentsListenerAdapter;
import com.brilabex.aura.managemaps.adapter.OfflineMapsAdapter;
import com.brilabex.aura.managemaps.comparator.UpdatePriorityComparator;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.utils.DownloadProgressManager;
import com.brilabex.aura.utils.LinearLayoutManagerWrapper;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Back presses come in through BackPressedListener and row taps through OnItemClickListener, so
 * both can be diverted to the stop or leave dialogs while an update runs.
 */
public class OfflineManageMapsFragment extends AbstractManageMapsFragment implements BackPressedListener, OfflineMapsAdapter.OnItemClickListener {

    private FloatingActionButton mFab;
    private OfflineMapsAdapter mAdapter;
    private ComponentsListenerAdapter mComponentsListenerAdapter;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Set only in updateAllMaps and cleared by stopUpdate and hideUpdateLayout. While it is true,
     * row taps, back presses and the toolbar's navigation button open confirmation dialogs instead
     * of acting directly.
     */
    private boolean mIsUpdateInProgress;
    private ModernViewSwitcher mUpdateButton;
    private STextView mUpdateButtonTitle;
    private STextView mUpdateButtonSize;
    private View mUpdateLayout;
    /**
     * True from getUpdateList until onListLoaded arrives or the retries give up. populateView
     * reads it to avoid starting a second request, and onDestroyView reads it to cancel the
     * request still in flight.
     */
    private boolean mIsLoadingUpdate;
    /**
     * Starts from the "fragment_has_update" argument and is cleared only by hideUpdateLayout. It
     * gates the update bar, the FAB's grey tint and its snackbar, and the country-split teaser.
     */
    private boolean mHasUpdate;
    /**
     * Sum of the full sizes of all waiting components and groups. It is shown as megabytes on the
     * update button and in the mobile-data dialog.
     */
    private long mUpdateSize;
    /**
     * Sum of new size minus installed size over the waiting updates. updateAllMaps uses it to
     * preview the free space left after updating.
     */
    private long mOverallDeltaUpdateSize;
    /**
     * Recorded in onCreate only when an update is pending. hideUpdateLayout compares it with the
     * current availability to decide whether to show the search teaser.
     */
    private boolean hadFtsBeforeUpdate;

    /**
     * The same list instance is handed to OfflineMapsAdapter, so every structural change here must
     * be followed by a notify call on mAdapter. Callers re-sort it by name after adding rows.
     */
    private final List<OfflineMapEntry> mMapList = new ArrayList<>();
    /**
     * Snapshot of the download manager's installing items from the last merge.
     * addComponentEntriesToOfflineEntries diffs new snapshots against it.
     */
    private final List<ComponentEntry> mInstallingMapList = new ArrayList<>();
    private final List<ComponentEntry> mUpdateComponentList = new ArrayList<>();
    private final List<ComponentGroupEntry> mUpdateComponentGroupList = new ArrayList<>();

    /**
     * 0 for the top-level country list, 1 for the region list of mParentOfflineMapEntry.
     */
    private int mManageMapsMode = 0;
    private OfflineMapEntry mParentOfflineMapEntry = null;
    /**
     * Cache for the last row matched by a single online download's progress events, so repeated
     * events for the same ID skip the linear scan.
     */
    private OfflineMapEntry mSelectedEntry = null;
    private int mSelectedEntryPosition = -1;
    private LinearLayoutManagerWrapper mLayoutManager;

    /**
     * The arguments its openers pass: "fragment_has_update" while map updates wait, so the update
     * bar shows.
     */
    public static Bundle getOpenData() {
        // True when the settings report a positive count of pending map updates.
        final Bundle data = new Bundle();
        data.putBoolean("fragment_has_update", SettingsManager.nativeGetUpdateNumber() > 0);
        return data;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        // In region mode the title is the parent's name and the menu offers deleteAll, the only
        // entry into it. In mode 0 a fixed title is used and no menu is added.
        if (mManageMapsMode == 1) {
            toolbar.setTitle(mParentOfflineMapEntry.getName());
            toolbar.inflateMenu(R.style.Base_TextAppearance_AppCompat, UiUtils.getColor(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.slate_gray));
            toolbar.setOnMenuItemClickListener(item -> {
                boolean ret = false;
                if (item.getItemId() == R.layout.notification_template_part_time) {
                    deleteAll();
                    ret = true;
                }
                return ret;
            });

        } else
            toolbar.setTitle(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_settings_map_manage);

        // While an update runs, leaving must go through the dialog so that stopUpdate cancels the
        // downloads first.
        toolbar.setNavigationOnClickListener(v -> {
            if (mIsUpdateInProgress)
                showLeaveUpdateDialog();
            else
                performHomeAction();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an update is pending, full-text search availability is captured now, before any
        // update can change it.
        mHasUpdate = getArguments().getBoolean("fragment_has_update", false);
        if (mHasUpdate)
            hadFtsBeforeUpdate = BrilabexHelper.isFTSAvailable();

        final NaviNativeActivity activity = (NaviNativeActivity) getActivity();
        // Paired with the unregister call in onDestroy.
        activity.registerBackPressedListener(this);

        final Bundle args = getArguments();
        if (args != null)
            mParentOfflineMapEntry = args.getParcelable("offline_map_entry");

        // The presence of a parent entry in the arguments is the only thing that selects region
        // mode.
        mManageMapsMode = mParentOfflineMapEntry == null ? 0 : 1;

        // initLoadRegions fills the list synchronously. initLoad fills it later from an async
        // callback, which may arrive after onCreateView. In both cases the adapter does not exist
        // yet at this point, so initLoadInternal skips notifying it.
        if (mManageMapsMode == 1)
            initLoadRegions(activity.getDownloadProgressManager());
        else
            initLoad(activity.getDownloadProgressManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup couldBeNull, @Nullable Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // The root is created in code so that populateView can clear it and inflate the layout
        // again on a configuration change.
        mCoordinatorLayout = new CoordinatorLayout(activity);
        mCoordinatorLayout.setBackgroundColor(UiUtils.getColor(activity, R.drawable.abc_ratingbar_material));

        mComponentsListenerAdapter = new ComponentsListenerAdapter() {
            @Override
            public void onUninstallFinished(String mapId) {
                updateFreeSpaceInfo();
            }

            @Override
            public void onInstallWaiting(String mapId) {
                // The ID may belong to a row directly, or to a sub-region of a group being
                // updated. In the second case the group's country row is marked instead.
                Pair<Integer, OfflineMapEntry> mapEntryPair = getMapById(mapId);
                if (mapEntryPair == null)
                    mapEntryPair = getUpdatingMapBySubRegionId(mapId);
                if (mapEntryPair != null) {
                    mapEntryPair.second.setBeingUpdated();
                    mAdapter.notifyItemChanged(mapEntryPair.first);
                }
            }

            @Override
            public void onDownloadProgressUpdated(String id, Short progress, Long bytesTotal, Long bytesDownloaded) {
                // Progress is resolved in three ways, in this order: a row whose ID matches, then
                // a sub-region of an updating group (shown as overall group progress), then a
                // single online component row.
                Pair<Integer, OfflineMapEntry> pair = getMapById(id);
                if (pair != null) {
                    final OfflineMapEntry mapEntry = pair.second;
                    mapEntry.setProgress(progress);
                    mAdapter.notifyItemChanged(pair.first);
                } else {
                    /* Check if map is being updated and if yes, calculate the overall progress */
                    final ComponentGroupEntry updatingComponentGroup = getUpdatingComponentGroupBySubRegionId(id);
                    if (updatingComponentGroup != null) {
                        /* Get parent map and its updating progress (regions) */
                        pair = getMapByIso(updatingComponentGroup.getISO());
                        if (pair != null) {
                            // totalCount is the number of updatable sub-components recorded when
                            // the group was added. The list shrinks as each one finishes, because
                            // removeMapFromUpdate drops it. Example: 4 at start and 3 left gives
                            // downloadedCount 1, and a current progress of 50 gives (100 + 50) / 4
                            // = 37 percent.
                            final int totalCount = updatingComponentGroup.getComponentCountBeforeUpdate();
                            final int downloadedCount = totalCount - updatingComponentGroup.getSubComponents().size();
                            pair.second.setProgress((short) ((downloadedCount * 100 + progress) / totalCount));
                            mAdapter.notifyItemChanged(pair.first);
                        }
                    } else {
                        /* Otherwise, look up a single online map with this ID and show its progress */
                        if (mSelectedEntry == null || mSelectedEntryPosition == -1 || !mSelectedEntry.getId().equals(id)) {
                            for (int i = 0; i < mMapList.size(); i++) {
                                OfflineMapEntry temp = mMapList.get(i);
                                if (temp.isOnlineComponent() && id.equals(temp.getId())) {
                                    mSelectedEntry = temp;
                                    mSelectedEntryPosition = i;
                                    break;
                                }
                            }
                        }

                        // If nothing matched, the cache stays unset or stale, and no row is
                        // refreshed.
                        if (mSelectedEntry != null && mSelectedEntryPosition != -1) {
                            mSelectedEntry.setProgress(progress);
                            mAdapter.notifyItemChanged(mSelectedEntryPosition);
                        }
                    }
                }
            }

            @Override
            public void onConnectionChanged(Boolean isConnected) {
                // Connection changes only matter while an update is pending and not yet running.
                if (!mHasUpdate || mIsUpdateInProgress) return;

                if (!isConnected) {
                    showNoInternetConnectionButton();
                } else {
                    // After reconnecting, the update list is fetched if none has been loaded yet.
                    // Otherwise the bar returns to the ready state.
                    if (mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty())
                        getUpdateList();
                    else
                        showReadyToUpdateView();
                }
            }

            @Override
            public void onInstallFinished(String id) {
                // The row is unlocked first. The ID is then dropped from the installing snapshot
                // and from the update lists, which also lowers the totals.
                Pair<Integer, OfflineMapEntry> pair = getMapById(id);
                if (pair != null) {
                    pair.second.setBeingModified(false);
                    mAdapter.notifyItemChanged(pair.first);
                }
                removeMapFromInstall(id);
                removeMapFromUpdate(id);

                // Once both update lists are empty, every row still flagged as updating is reset
                // and the update bar is hidden. This check also runs after installs that were not
                // part of an update.
                if (mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty()){
                    updateFreeSpaceInfo();
                    /* when we install last element, reset update state of all maps and hide update layout */
                    for (int i = 0; i < mMapList.size(); i++) {
                        OfflineMapEntry entry = mMapList.get(i);
                        if(entry.isBeingUpdated()) {
                            entry.resetBeingUpdated();
                            mAdapter.notifyItemChanged(i);
                        }
                    }

                    hideUpdateLayout(getContext());
                }

            }

            @Override
            public void onListLoaded(ArrayList<StoreEntry> components, Boolean isAutoUpdate) {
                // The lists and both totals are rebuilt from scratch on each load, so a repeated
                // load does not double-count.
                mIsLoadingUpdate = false;
                mUpdateComponentList.clear();
                mUpdateComponentGroupList.clear();
                mUpdateSize = 0;
                mOverallDeltaUpdateSize = 0;

                for (StoreEntry entry : components) {
                    if (entry instanceof ComponentEntry) {
                        final ComponentEntry componentEntry = (ComponentEntry) entry;

                        // Mandatory components are queued even if no installed row matches them.
                        if (componentEntry.isMandatory())
                            addMapToUpdate(componentEntry);
                        else if (componentEntry.isUpdateAvailable()) {
                            for (OfflineMapEntry offlineMapEntry : mMapList) {
                                // Optional updates are queued only when an installed row has the
                                // same ISO as the component's region.
                                if (offlineMapEntry.getIso().equals(componentEntry.getRegion())) {
                                    /* Give the installed map the ID of its update component. */
                                    offlineMapEntry.setId(entry.getId());
                                    // Example: a 500 MB new version over a 450 MB installed map
                                    // gives a 50 MB delta.
                                    componentEntry.setDeltaUpdateSize(componentEntry.getSize() - offlineMapEntry.getSize());
                                    addMapToUpdate(componentEntry);
                                    break;
                                }
                            }
                        }
                    } else if (entry instanceof ComponentGroupEntry) {
                        final ComponentGroupEntry componentGroupEntry = (ComponentGroupEntry) entry;
                        if (componentGroupEntry.isUpdateAvailable()) {
                            // A group is queued even when no row has its ISO. Its delta is then
                            // left unset here.
                            final Pair<Integer, OfflineMapEntry> pair = getMapByIso(componentGroupEntry.getISO());
                            if (pair != null)
                                componentGroupEntry.setDeltaUpdateSize(componentGroupEntry.getUpdateSize() - pair.second.getSize());
                            addComponentGroupToUpdate(componentGroupEntry);
                        }
                    }
                }

                if (mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty())
                    hideUpdateLayout(getContext());
                else {
                    // Sorting fixes both the install order used in updateAllMaps and the order in
                    // which getRequiredSpace walks the lists.
                    Collections.sort(mUpdateComponentList, new UpdatePriorityComparator());
                    Collections.sort(mUpdateComponentGroupList, new UpdatePriorityComparator());
                    showReadyToUpdateView();
                }
            }

            @Override
            public void onMapAdded(OfflineMapEntry entry) {
                // The list is re-sorted and redrawn only if addMapToList accepted the entry. Free
                // space is refreshed either way.
                if (addMapToList(entry)) {
                    Collections.sort(mMapList, OfflineMapEntry.OfflineMapEntryNameComparator);
                    mAdapter.notifyDataSetChanged();
                }

                updateFreeSpaceInfo();
            }
        };
        mComponentsListenerAdapter.register();

        populateView(inflater, mCoordinatorLayout, false);

        return mCoordinatorLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showCountrySplitTeaserDialog();
    }

    /**
     * Adds map to a list. If a map is already part of the list, it gets replaced.
     *
     * @param mapEntry Offline map entry
     * @return <code>true</code> if element was successfully added, <code>false</code> otherwise
     */
    private boolean addMapToList(OfflineMapEntry mapEntry) {
        // An ISO longer than three characters is treated as a sub-region, and its first three
        // characters as the parent country.
        String iso = mapEntry.getIso();
        boolean isSubRegion = iso.length() > 3;
        boolean isSubregionManageMaps = mManageMapsMode == 1;

        boolean added = true;

        // In the country list, a sub-region is folded into its parent row, which is created if
        // missing. It still counts as added, so the caller re-sorts.
        if (!isSubregionManageMaps && isSubRegion) {
            OfflineMapEntry parentEntry = getOrCreateParentOfflineMapEntry(mapEntry.getIso());
            parentEntry.addRegion(mapEntry);
        } else if (isSubregionManageMaps && isSubRegion && (!iso.startsWith(mParentOfflineMapEntry.getIso()) || (iso.endsWith("01") && !iso.equalsIgnoreCase("can01")))) {
            /*
             * Regions of another country and "01" regions (except "can01") are not listed.
             */
            added = false;
        } else if (isSubregionManageMaps == isSubRegion) {
            // A row of the same level is replaced in place if findMap finds a prefix match,
            // otherwise appended. No sorting happens here.
            int mapIndex = findMap(mapEntry);
            if (mapIndex > -1)
                mMapList.set(mapIndex, mapEntry);
            else
                mMapList.add(mapEntry);
        } else {
            // A country-level entry arriving in region mode is rejected.
            added = false;
        }

        return added;
    }

    private OfflineMapEntry getOrCreateParentOfflineMapEntry(String childIso) {
        // The match is case-insensitive.
        String parentIso = childIso.substring(0, 3);

        for (OfflineMapEntry entry : mMapList) {
            if (entry.getIso().compareToIgnoreCase(parentIso) == 0)
                return entry;
        }

        // A missing parent is created with size 0 and a name looked up as "hierarchy.iso." plus
        // the parent ISO. It is appended unsorted.
        String parentName = ResourceManager.getCoreString("hierarchy.iso." + parentIso);
        OfflineMapEntry entry = new OfflineMapEntry(parentIso, parentName, 0L);
        mMapList.add(entry);
        return entry;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The whole layout is rebuilt with the FAB shown at once. The toolbar is set up again
        // because its views were replaced.
        populateView(LayoutInflater.from(getContext()), mCoordinatorLayout, true);
        setUpToolbar(mCoordinatorLayout);
    }

    private void populateView(LayoutInflater inflater, ViewGroup container, boolean isConfigChange) {
        // Views from a previous inflate are removed before the layout is inflated and attached
        // again.
        container.removeAllViewsInLayout();

        View root = inflater.inflate(com.anytics.config.R.id.time, container);

        initViews(root, isConfigChange);

        // With an update pending, the bar state is chosen as follows: updating if running; offline
        // if there is no connection; fetching the list if none is loaded and no fetch is active
        // (disabled if one is); otherwise ready.
        if (mHasUpdate) {
            if (mIsUpdateInProgress) {
                mUpdateButton.switchTo(1);
                showUpdatingView();
            } else if (!ConnectionManager.nativeIsConnected())
                showNoInternetConnectionButton();
            else {
                if (mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty()) {
                    if (!mIsLoadingUpdate)
                        getUpdateList();
                    else
                        mUpdateButton.setEnabled(false);
                } else
                    showReadyToUpdateView();
            }
            mUpdateLayout.setVisibility(View.VISIBLE);
        }
    }

    private void removeMapFromInstall(String mapId) {
        // The loop stops right after the removal, which avoids a ConcurrentModificationException
        // from the for-each iterator.
        for (ComponentEntry mapEntry : mInstallingMapList) {
            if (mapId.equals(mapEntry.getId())) {
                mInstallingMapList.remove(mapEntry);
                break;
            }
        }
    }

    /**
     * Gets map by its ID.
     *
     * @param mapId Map ID string
     * @return Pair of Integer (holding an position in a map list) and {@link OfflineMapEntry}
     */
    @Nullable
    private Pair<Integer, OfflineMapEntry> getMapById(@Nullable String mapId) {
        if (mapId == null || mMapList.isEmpty())
            return null;

        // Only top-level rows are searched, not regions held inside a parent entry. The index is
        // returned so callers can refresh that row.
        for (int i = 0; i < mMapList.size(); i++) {
            final OfflineMapEntry entry = mMapList.get(i);
            if (mapId.equals(entry.getId()))
                return new Pair<>(i, entry);
        }

        return null;
    }

    @Nullable
    private ComponentGroupEntry getUpdatingComponentGroupBySubRegionId(String id) {
        // Only groups that are still waiting are searched. A sub-component that has finished
        // installing has already been removed from its group.
        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            List<ComponentEntry> components = componentGroupEntry.getSubComponents();
            for (ComponentEntry componentEntry : components) {
                if (id.equals(componentEntry.getId()))
                    return componentGroupEntry;
            }
        }

        return null;
    }

    @Nullable
    private Pair<Integer, OfflineMapEntry> getUpdatingMapBySubRegionId(String id) {
        ComponentGroupEntry componentGroupEntry = getUpdatingComponentGroupBySubRegionId(id);
        return componentGroupEntry != null ? getMapByIso(componentGroupEntry.getISO()) : null;
    }

    /**
     * Gets map by its ISO country/region code.
     *
     * @param iso Map ISO country/region code string
     * @return Pair of Integer (holding an position in a map list) and {@link OfflineMapEntry}
     */
    @Nullable
    private Pair<Integer, OfflineMapEntry> getMapByIso(@Nullable String iso) {
        if (iso == null || mMapList.isEmpty())
            return null;

        for (int i = 0; i < mMapList.size(); i++) {
            final OfflineMapEntry entry = mMapList.get(i);
            if (iso.equals(entry.getIso()))
                return new Pair<>(i, entry);
        }

        return null;
    }

    private void initViews(View root, final boolean fabImmediatelyVisible) {
        final Context context = root.getContext();
        final RecyclerView recyclerview = (RecyclerView) root.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsRecycler);
        // The LinearLayoutManagerWrapper is kept in a field because isRecyclerViewScrollable
        // queries it.
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManagerWrapper(context);
        recyclerview.setLayoutManager(mLayoutManager);

        recyclerview.addItemDecoration(new DividerItemDecoration(UiUtils.getDrawable(context, com.anytics.config.R.style.Widget_AppCompat_ProgressBar_Horizontal)));

        initUpdateLayout(root);

        // The adapter wraps mMapList directly. The last argument is true only in the country list.
        mAdapter = new OfflineMapsAdapter(mMapList, context, (mManageMapsMode == 0));
        mAdapter.setOnItemClickListener(this);
        recyclerview.setAdapter(mAdapter);

        mEmptySpaceText = (STextView) root.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsEmptySpaceText);
        ProgressBar progressBar = (ProgressBar) root.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsEmptySpaceProgressBar);
        // mEmptySpaceText, mProgressAnimation and mFreeSpace come from the superclass and drive
        // the free-space bar.
        mProgressAnimation = new ProgressBarAnimation(progressBar);
        updateFreeSpaceInfo();

        mFab = (FloatingActionButton) root.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.mapsFloatingButton);

        // Region mode has no FAB, so it is removed from its parent and nulled. Every later FAB
        // access checks for null.
        if (mManageMapsMode == 1) {
            ((ViewGroup) mFab.getParent()).removeView(mFab);
            mFab = null;
        } else {
            mFab.post(() -> mFab.requestLayout());
            // The FAB is grey while an update is pending and green otherwise. hideUpdateLayout
            // switches it back to green.
            mFab.setBackgroundTintList(ColorStateList.valueOf(UiUtils.getColor(context, mHasUpdate ? com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.santas_gray : com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.screamin_green)));
            // A tap shows a snackbar while an update is pending or the device is offline.
            // Otherwise it opens OnlineManageMapsFragment with this fragment's arguments. On
            // return, the callback merges the download manager's current installing items into the
            // list and re-sorts it.
            mFab.setOnClickListener(v -> {
                if (mHasUpdate)
                    showSnackbar(v, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_snack_text);
                else if (!ConnectionManager.nativeIsConnected())
                    showSnackbar(v, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_error_offline);
                else {
                    Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                            .withTag("fragment_manage_maps").forClass(OnlineManageMapsFragment.class)
                            .setData(getArguments())
                            .setAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            .addToBackStack(true)
                            .setCallback((BaseFragmentResultCallback) success -> {
                                NaviNativeActivity activity = (NaviNativeActivity) getActivity();
                                if (activity != null) {
                                    DownloadProgressManager dpm = activity.getDownloadProgressManager();
                                    if (dpm != null) {
                                        addComponentEntriesToOfflineEntries(dpm.getInstallingItems());
                                        Collections.sort(mMapList, OfflineMapEntry.OfflineMapEntryNameComparator);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }).add();
                }
            });

            // On a configuration change the FAB appears at once. On first creation it appears when
            // initLoadInternal finishes loading.
            if(fabImmediatelyVisible)
                showFabWithAnimation(context);

            // After a row removal animation, a hidden FAB is shown again if the list now fits on
            // screen without scrolling.
            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
                @Override
                public void onRemoveFinished(RecyclerView.ViewHolder item) {
                    if (mFab != null && !mFab.isShown() && !isRecyclerViewScrollable())
                        mFab.show();
                }
            };
            // With change animations off, the frequent notifyItemChanged calls for progress redraw
            // rows in place instead of cross-fading them.
            itemAnimator.setSupportsChangeAnimations(false);
            recyclerview.setItemAnimator(itemAnimator);
        }
    }

    private void showFabWithAnimation(Context context) {
        // getContext() returns null once the fragment is detached. In that case the FAB is left
        // untouched.
        if (context != null) {
            mFab.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, com.anytics.config.R.attr.layout_constraintGuide_begin);
            animation.setDuration(400);
            mFab.startAnimation(animation);
        }
    }

    public boolean isRecyclerViewScrollable() {
        // Positions count only completely visible items. Example: 10 items with positions 0 to 6
        // fully visible gives 6 < 9, so the list is scrollable.
        int visibleItemsCount = mLayoutManager.findLastCompletelyVisibleItemPosition() - mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int totalItemsCount = mAdapter.getItemCount() - 1;

        return visibleItemsCount < totalItemsCount;
    }

    private void showNoInternetConnectionButton() {
        // Switcher page 2 is used when the device is offline. The button stays disabled until a
        // reconnect event arrives.
        mUpdateButton.setEnabled(false);
        mUpdateButton.switchTo(2);
    }

    private void showReadyToUpdateView() {
        // Page 1 serves both the ready state and the updating state. Only the texts and the
        // enabled flag differ.
        mUpdateButton.switchTo(1);
        setUpdateLayoutUpdating(false);
    }

    private void showUpdatingView() {
        setUpdateLayoutUpdating(true);

        if (mFab != null) {
            mFab.setVisibility(View.GONE);
        }
    }

    private void updateAllMaps() {
        mIsUpdateInProgress = true;
        showUpdatingView();

        // The bar previews the space left after the update: free megabytes minus the delta
        // megabytes, converted to a percentage.
        long updateSizeInMb = TrackerUtils.bytesToMegabytes(mOverallDeltaUpdateSize);
        mProgressAnimation.setProgress(getFreeSpaceInPerc(mFreeSpace - updateSizeInMb), 2);

        /* Install from a copy of the update list. */
        final List<ComponentEntry> updateList = new ArrayList<>(mUpdateComponentList);
        ComponentManager.nativeInstall(updateList);

        // Groups are installed one sub-component at a time, using each component's own index and
        // parent index.
        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            for (ComponentEntry componentEntry : componentGroupEntry.getSubComponents())
                ComponentManager.nativeInstall(componentEntry.getId(), componentEntry.getIndex(), componentEntry.getParentIndex());
        }
    }

    private void addMapToUpdate(ComponentEntry componentEntryToAdd) {
        // A component whose ID is already queued is ignored, so duplicates do not inflate the
        // totals.
        for (ComponentEntry componentEntryFromList : mUpdateComponentList) {
            if (componentEntryFromList.getId().equals(componentEntryToAdd.getId()))
                return;
        }
        mUpdateComponentList.add(componentEntryToAdd);
        mUpdateSize += componentEntryToAdd.getSize();
        mOverallDeltaUpdateSize += componentEntryToAdd.getDeltaUpdateSize();
    }

    private void addComponentGroupToUpdate(ComponentGroupEntry componentGroupEntry) {
        /* Keep only the sub components that have an update available */
        List<ComponentEntry> components = componentGroupEntry.getSubComponents();
        // This filters the group's own sub-component list in place. Later progress and removal
        // code relies on it holding only updatable components.
        ListIterator<ComponentEntry> iter = components.listIterator();
        while (iter.hasNext()) {
            if (!iter.next().isUpdateAvailable())
                iter.remove();
        }

        if (!components.isEmpty()) {
            // The count is recorded after filtering. It is the denominator of the group progress
            // formula in onDownloadProgressUpdated. A group left with no updatable components is
            // dropped without touching the totals.
            componentGroupEntry.setComponentCountBeforeUpdate(components.size());
            mUpdateComponentGroupList.add(componentGroupEntry);
            mUpdateSize += componentGroupEntry.getUpdateSize();
            mOverallDeltaUpdateSize += componentGroupEntry.getDeltaUpdateSize();
        }
    }

    private void removeComponentFromUpdate(ComponentEntry componentEntry){
        // The same fields added in addMapToUpdate are subtracted here, so the totals match the
        // list contents.
        mUpdateComponentList.remove(componentEntry);
        mUpdateSize = mUpdateSize - componentEntry.getSize();
        mOverallDeltaUpdateSize = mOverallDeltaUpdateSize - componentEntry.getDeltaUpdateSize();

        updateFreeSpaceValue();
    }

    private void removeMapFromUpdate(String id) {
        // Single components are searched first, then the sub-components of groups. The first match
        // ends the search.
        for (ComponentEntry mapEntry : mUpdateComponentList) {
            if (id.equals(mapEntry.getId())) {
                removeComponentFromUpdate(mapEntry);
                return;
            }
        }

        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            List<ComponentEntry> components = componentGroupEntry.getSubComponents();
            for (ComponentEntry mapEntry : components) {
                if (id.equals(mapEntry.getId())) {
                    // The method returns right after this removal, so the for-each iterator is not
                    // advanced over the modified list.
                    components.remove(mapEntry);
                    // Per sub-component only the full-size total shrinks. The group's delta is
                    // subtracted only when the whole group goes.
                    mUpdateSize -= mapEntry.getSize();

                    // if after deletion the list gets empty, remove the whole group
                    if (components.isEmpty())
                        removeComponentGroupFromUpdate(componentGroupEntry);

                    return;
                }
            }
        }
    }

    private void removeComponentGroupFromUpdate(ComponentGroupEntry componentGroupEntry) {
        mUpdateComponentGroupList.remove(componentGroupEntry);
        // The group's row is also unlocked and its update flag and size reset, so it stops showing
        // update progress.
        mUpdateSize -= componentGroupEntry.getSize();
        mOverallDeltaUpdateSize -= componentGroupEntry.getDeltaUpdateSize();
        updateFreeSpaceValue();

        Pair<Integer, OfflineMapEntry> pair = getMapByIso(componentGroupEntry.getISO());
        if (pair != null) {
            OfflineMapEntry mapEntry = pair.second;
            mapEntry.setBeingModified(false);
            mapEntry.resetBeingUpdated();
            mapEntry.resetSize();
            mAdapter.notifyItemChanged(pair.first);
        }
    }

    private void setUpdateLayoutUpdating(boolean isUpdating) {
        // The button is disabled while updating, so a second tap cannot start another install
        // pass.
        mUpdateButton.setEnabled(!isUpdating);
        setUpdateText(isUpdating);
    }

    private void hideUpdateLayout(@Nullable Context context) {
        // Nothing happens without a context, meaning the fragment is detached, so the bar and
        // flags stay as they are.
        if (context != null) {
            // The full-text search teaser is offered only when this screen opened with a pending
            // update and search was not available back then.
            if (mHasUpdate && !hadFtsBeforeUpdate) {
                /*
                 * If FTS was not available before the update and it is now, show the "try FTS" teaser dialog.
                 */
                BrilabexHelper.isFTSAvailableAsync(isFtsSearchAvailable -> {
                    if (isFtsSearchAvailable) {
                        showFtsSearchDialog();
                    }
                });
            }

            // The hiding of the bar is animated by a delayed transition on its parent.
            TransitionManagerCompat.beginDelayedTransition((ViewGroup) mUpdateLayout.getParent());
            mUpdateLayout.setVisibility(View.GONE);
            // Both flags are cleared together, so back presses and row taps behave normally again.
            mIsUpdateInProgress = false;
            mHasUpdate = false;

            if (mFab != null) {
                mFab.setBackgroundTintList(ColorStateList.valueOf(UiUtils.getColor(context, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.screamin_green)));
                mFab.setVisibility(View.VISIBLE);
            }

            //reset number of updates in Settings
            SettingsManager.nativeResetUpdateNumberAsync();
        }
    }

    private void showFtsSearchDialog() {
        new CustomDialogFragment.Builder(getContext())
                .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_teasing_ready_title)
                .body(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_teasing_ready_text)
                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_rating_dialog_later, null)
                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_teasing_ready_try_button, (dialog, which) -> {
                    // Accepting leaves this screen first. The installed-map count is then fetched
                    // asynchronously and passed to FullTextSearchFragment as HAS_INSTALLED_MAP,
                    // opened on the overlay layer.
                    performHomeAction();
                    ComponentManager.nativeGetInstalledMapCountAsync(count -> {
                        Bundle setData = new Bundle();
                        setData.putBoolean("HAS_INSTALLED_MAP", count > 0);

                        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_overlay)
                                .forClass(FullTextSearchFragment.class)
                                .withTag("full_text_search")
                                .setData(setData)
                                .addToBackStack(true)
                                .replace();
                    });
                }).build().showAllowingStateLoss("fts_teaser_dialog");
    }

    private void showCountrySplitTeaserDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The "already shown" flag lives in the default shared preferences, under a key taken from
        // a string resource.
        boolean isCountrySplitTeaserDialogAlreadyShown = preferences.getBoolean(getString(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.country_split_teaser_dialog), false);

        if (!isCountrySplitTeaserDialogAlreadyShown) {
            if (mHasUpdate) {
                CountrySplitTeaserDialogFragment.newInstance().show(getFragmentManager(), "CountrySplitTeaserDialogFragment");
            }

            // The flag is written on the first visit even when no update was pending and the
            // dialog was not shown. So the teaser gets only one chance.
            preferences.edit().putBoolean(getString(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.country_split_teaser_dialog), true).apply();

        }
    }

    private void setUpdateText(boolean isUpdating) {
        // Both variants fill the formatted string with mUpdateSize converted to megabytes. Only
        // the wording changes between updating and ready.
        if (isUpdating) {
            mUpdateButtonTitle.setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_button_updating);
            mUpdateButtonSize.setCoreText(String.format(ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_button_remaining), TrackerUtils.getSizeInMbString(mUpdateSize)));
        } else {
            mUpdateButtonTitle.setCoreText(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_button_update);
            mUpdateButtonSize.setCoreText(String.format(ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_button_size), TrackerUtils.getSizeInMbString(mUpdateSize)));
        }
    }

    private void initUpdateLayout(View root) {
        mUpdateLayout = root.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.updateLayout);
        mUpdateButton = (ModernViewSwitcher) mUpdateLayout.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.updateButton);
        mUpdateButtonTitle = (STextView) mUpdateButton.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.updateButtonTitle);
        mUpdateButtonSize = (STextView) mUpdateButton.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.updateButtonSize);
        mUpdateButton.setOnClickListener(v -> {
                    // Page 3 is the retry state set by getUpdateList after its attempts fail, so a
                    // tap there fetches the list again.
                    if (mUpdateButton.getCurrentIndex() == 3) {
                        getUpdateList();
                    } else {
                        // If nothing is left to update, the tap just hides the bar.
                        if (mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty()) {
                            hideUpdateLayout(v.getContext());
                        } else {
                            final long freeSpace = TrackerUtils.getFreeDiskSpaceInMegabytes(v.getContext());
                            final long requiredSpace = TrackerUtils.bytesToMegabytes(getRequiredSpace());
                            // The peak space needed, in megabytes, must be strictly below the free
                            // disk megabytes. Equal values are rejected as not enough space.
                            if (requiredSpace >= freeSpace) {
                                showSnackbar(v, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_error_notEnoughSpace);
                            } else if (!ConnectionManager.nativeIsConnected()) {
                                showSnackbar(v, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_error_offline);
                            } else {
                                Context context = getActivity();
                                // Off Wi-Fi the user must confirm first, in a dialog where
                                // "%size%" is replaced by mUpdateSize in megabytes.
                                if (!ConnectionManager.isWifiConnected(context)) {
                                    new CustomDialogFragment.Builder(context)
                                            .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download)
                                            .body(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_download_message).replace("%size%", TrackerUtils.getSizeInMbString(mUpdateSize)))
                                            .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, null)
                                            .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_download, (dialog, which) -> updateAllMaps()
                                            ).build().showAllowingStateLoss("wifi_warning");
                                } else
                                    updateAllMaps();
                            }
                        }
                    }
                }
        );
    }

    /*
     * Returns the peak storage size needed while the update list is processed in order: each component adds its
     * new size and then frees the size of its version before the update.
     */
    private long getRequiredSpace() {
        // Example: A has a new size of 300 and 250 before; B has 200 and 150 before. Sum 300 sets
        // max 300, then drops to 50. Adding B gives 250, so max stays 300, and the sum ends at
        // 100. The sum carries over from single components into the group loop.
        long maxSize = 0, sum = 0;

        for (ComponentEntry componentEntry : mUpdateComponentList) {
            sum += componentEntry.getSize();

            if (sum > maxSize) {
                maxSize = sum;
            }

            sum -= componentEntry.getSizeBeforeUpdate();
        }

        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            for (ComponentEntry componentEntry : componentGroupEntry.getSubComponents()) {
                sum += componentEntry.getSize();

                if (sum > maxSize) {
                    maxSize = sum;
                }

                sum -= componentEntry.getSizeBeforeUpdate();
            }
        }

        return maxSize;
    }

    private void getUpdateList() {
        // The button is disabled and put on page 0 while the request is pending. The result
        // arrives later through onListLoaded.
        mIsLoadingUpdate = true;
        mUpdateButton.setEnabled(false);
        mUpdateButton.switchTo(0);

        // The first attempt runs on the next UI loop pass, since it is posted to the button.
        mUpdateButton.post(new Runnable() {
            /* Retry a few times if the request cannot be invoked */
            private int mCounter = 0;

            @Override
            public void run() {
                boolean canInvoke = ComponentManager.nativeInvokeManageMaps(true);
                if (!canInvoke) {
                    // There are at most five attempts, four of them delayed by 1200 ms each, so
                    // about 4.8 seconds in total. After the fifth failure the button is enabled
                    // again on the retry page.
                    if (++mCounter < 5) {
                        mUpdateButton.postDelayed(this, 1200);
                    } else {
                        mIsLoadingUpdate = false;
                        mUpdateButton.setEnabled(true);
                        mUpdateButton.switchTo(3);
                    }
                }
            }
        });
    }

    private void initLoadRegions(final DownloadProgressManager downloadProgressManager) {
        // The same filter as in addMapToList: regions ending in "01" are skipped, except "can01".
        for (OfflineMapEntry entry : mParentOfflineMapEntry.getRegions()) {
            String iso = entry.getIso();
            if (!iso.endsWith("01") || iso.equalsIgnoreCase("can01"))
                mMapList.add(entry);
        }

        initLoadInternal(downloadProgressManager);
    }

    private void initLoad(final DownloadProgressManager downloadProgressManager) {
        // The list is filled on the async callback. The load finishes in initLoadInternal.
        ComponentManager.nativeGetMapsComponentsAsync(offlineMaps -> {
            Collections.addAll(mMapList, offlineMaps);

            initLoadInternal(downloadProgressManager);
        });
    }

    private void initLoadInternal(@Nullable DownloadProgressManager downloadProgressManager) {
        // The manager may be null. Then no installing items are merged.
        if (downloadProgressManager != null) {
            addComponentEntriesToOfflineEntries(downloadProgressManager.getInstallingItems());
        }

        Collections.sort(mMapList, OfflineMapEntry.OfflineMapEntryNameComparator);

        // If the views do not exist yet, initViews later builds the adapter over the already
        // filled list. Otherwise the existing adapter is marked initialized, refreshed, and the
        // FAB is animated in.
        if (mAdapter != null) {
            mAdapter.setDataInitialized(true);
            mAdapter.notifyDataSetChanged();
            showFabWithAnimation(getContext());
        }
    }

    private int findMap(OfflineMapEntry map) {
        // This is a prefix match, and it is case-sensitive unlike
        // getOrCreateParentOfflineMapEntry. The first row whose ISO starts the given ISO wins, so
        // "fra07" matches a row "fra".
        for (int i = 0; i < mMapList.size(); i++) {
            if (map.getIso().startsWith(mMapList.get(i).getIso())) {
                return i;
            }
        }

        return -1;
    }

    private void addComponentEntriesToOfflineEntries(List<ComponentEntry> componentEntryList) {
        // The new installing list is diffed against the previous snapshot using ComponentEntry
        // equality. Entries that disappeared lose their rows; entries that appeared gain rows.
        // With no previous snapshot, everything is added.
        ArrayList<ComponentEntry> componentEntriesToRemove = null;
        ArrayList<ComponentEntry> componentEntriesToAdd;

        if (!mInstallingMapList.isEmpty()) {
            componentEntriesToRemove = new ArrayList<>(mInstallingMapList);
            componentEntriesToRemove.removeAll(componentEntryList);

            componentEntriesToAdd = new ArrayList<>(componentEntryList);
            componentEntriesToAdd.removeAll(mInstallingMapList);
        } else {
            componentEntriesToAdd = new ArrayList<>(componentEntryList);
        }

        if (componentEntriesToRemove != null && !componentEntriesToRemove.isEmpty()) {
            for (ComponentEntry e : componentEntriesToRemove) {
                for (OfflineMapEntry mapEntry : mMapList) {
                    if (e.getId().equals(mapEntry.getId())) {
                        // Matching is by ID. The loop breaks right after the removal, which keeps
                        // the for-each iterator valid.
                        mMapList.remove(mapEntry);
                        break;
                    }
                }
            }
        }

        for (ComponentEntry e : componentEntriesToAdd) {
            // Each new download becomes an online-component row locked as being modified.
            // addMapToList applies the mode's filtering, so it may be folded into a parent or
            // rejected.
            OfflineMapEntry temp = new OfflineMapEntry(e.getRegion(), e.getTitle(), e.getSize(), true, e.getIconUrl(), e.getId(), e.getIndex(), e.getParentIndex());
            temp.setBeingModified(true);
            addMapToList(temp);
        }

        // The snapshot is replaced for the next diff. Callers re-sort and notify the adapter
        // afterwards.
        mInstallingMapList.clear();
        mInstallingMapList.addAll(componentEntryList);
    }

    private void showMapRegions(final OfflineMapEntry offlineMapEntry) {
        // Opens another instance of this fragment in region mode, with the parent entry passed as
        // its argument.
        Bundle data = new Bundle();
        data.putParcelable("offline_map_entry", offlineMapEntry);
        Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                .forClass(OfflineManageMapsFragment.class)
                .withTag("fragment_manage_region_maps")
                .setData(data)
                .setAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .setCallback((BaseFragmentResultCallback) success -> {
                    // On return the country row is looked up again by ISO prefix. It is refreshed
                    // while the entry still has regions, and removed once it has none.
                    final int mapIndex = findMap(offlineMapEntry);
                    if (mapIndex > -1) {
                        if (offlineMapEntry.hasRegions())
                            mAdapter.notifyItemChanged(mapIndex);
                        else {
                            mMapList.remove(mapIndex);
                            mAdapter.notifyItemRemoved(mapIndex);
                        }
                    }
                }).addToBackStack(true).add();
    }

    @Override
    public void onItemClick(final ModernViewSwitcher switcher, final int position) {
        Activity activity = getActivity();
        // Taps are ignored while a delete confirmation is showing, so dialogs do not stack.
        if (Fragments.findFragmentByTag(activity, "map_delete_confirmation") != null) return;

        if (mIsUpdateInProgress) {
            showStopUpdateDialog();
        } else {
            final OfflineMapEntry clickedItem = mMapList.get(position);
            // There are three paths: open the regions, cancel an online download, or confirm
            // deleting an installed map.
            if (clickedItem.hasRegions()) {
                showMapRegions(clickedItem);
            } else if (clickedItem.isOnlineComponent() && ComponentManager.nativeUninstall(clickedItem.getId(), clickedItem.getIndex(), clickedItem.getParentIndex())) {
                mMapList.remove(position);
                mAdapter.notifyItemRemoved(position);
                removeMapFromInstall(clickedItem.getId());
                // In region mode the parent entry's regions shrink too. Once no rows remain,
                // leftover regions are deleted and the screen closes.
                if (mManageMapsMode == 1) {
                    mParentOfflineMapEntry.getRegions().remove(clickedItem);
                    if (mMapList.isEmpty()) {
                        deleteAllRegions();
                        performHomeAction();
                    }
                }
            } else {
                // The secondary progress keeps the current free space, while the primary progress
                // previews the space after deletion.
                ProgressBar progressBar = mProgressAnimation.getProgressBar();
                progressBar.setSecondaryProgress(progressBar.getProgress());

                // Example: 1000 MB free plus a 250 MB map gives a preview based on 1250 MB.
                long spaceAfterDeleting = mFreeSpace + TrackerUtils.bytesToMegabytes(clickedItem.getSize());
                int freeSpaceInPercentages = getFreeSpaceInPerc(spaceAfterDeleting);
                mProgressAnimation.setProgress(freeSpaceInPercentages, 1);
                // The row is locked and its switcher moved to page 1 until the dialog resolves.
                // Cancel, dismissal and failure all undo this through cancelClick.
                clickedItem.setBeingModified(true);
                switcher.switchTo(1);

                new CustomDialogFragment.Builder(activity)
                        .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_delete_map_title)
                        .formattedBody(ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_map_message), clickedItem.getName())
                        .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, (dialog, which) -> cancelClick(clickedItem, switcher)
                        ).setOnCancelListener(dialog -> cancelClick(clickedItem, switcher)
                ).positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_delete, (dialog, which) -> {
                    // The entry is read again at the moment the user confirms.
                    final OfflineMapEntry entryVictim = mMapList.get(position);
                    if (deleteOfflineMapEntry(entryVictim)) {
                        mMapList.remove(entryVictim);
                        if (mManageMapsMode == 1) {
                            mParentOfflineMapEntry.getRegions().remove(entryVictim);
                            if (mMapList.isEmpty()) {
                                deleteAllRegions();
                                performHomeAction();
                            } else {
                                mAdapter.notifyItemRemoved(position);
                            }
                        } else {
                            mAdapter.notifyItemRemoved(position);
                        }

                        updateFreeSpaceInfo();
                    } else {
                        // On failure a toast is shown and the row and free-space preview are
                        // restored.
                        Toast.makeText(activity, ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_webview_error), Toast.LENGTH_LONG).show();

                        cancelClick(clickedItem, switcher);
                    }
                }).build().showAllowingStateLoss("map_delete_confirmation");
            }
        }
    }

    private void deleteAll() {
        Activity activity = getActivity();
        new CustomDialogFragment.Builder(activity)
                .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_delete_all_maps_title)
                .formattedBody(ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_delete_all_maps_message), mMapList.size())
                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_cancel, null)
                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_button_delete, (dialog, which) -> {
                    // The index advances only on failure, because a successful removal shifts the
                    // next entry into the same index. The loop ends once every entry is gone or
                    // only failed ones remain.
                    int i = 0;
                    while (i < mMapList.size()) {
                        OfflineMapEntry entryVictim = mMapList.get(i);
                        if (deleteOfflineMapEntry(entryVictim)) {
                            mMapList.remove(entryVictim);
                            // This path is reachable only from the region-mode menu, where
                            // mParentOfflineMapEntry is set.
                            mParentOfflineMapEntry.getRegions().remove(entryVictim);
                        } else {
                            Toast.makeText(activity, ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_webview_error), Toast.LENGTH_LONG).show();
                            i++;
                        }
                    }
                    if (mMapList.isEmpty()) {
                        deleteAllRegions();
                        performHomeAction();
                    } else
                        mAdapter.notifyDataSetChanged();

                    updateFreeSpaceInfo();
                }).build().showAllowingStateLoss("map_delete_confirmation");
    }

    private void deleteAllRegions() {
        // Any regions still held by the parent are deleted, ignoring each result, and the region
        // list is then cleared.
        ArrayList<OfflineMapEntry> regions = mParentOfflineMapEntry.getRegions();
        for (OfflineMapEntry region : regions)
            deleteOfflineMapEntry(region);
        regions.clear();
    }

    private boolean deleteOfflineMapEntry(OfflineMapEntry entryVictim) {
        // The delete call uses the map's ISO. Only on success are its preference data and any
        // queued single update removed.
        if (ComponentManager.nativeDeleteMapComponent(entryVictim.getIso())) {
            final Activity activity = getActivity();
            TrackerUtils.removeMapFromPrefs(activity, entryVictim.getIso());

            // If this map is waiting for an update, we need to remove it from there.
            if (!mUpdateComponentList.isEmpty()) {
                for (ComponentEntry componentEntry : mUpdateComponentList) {
                    if (componentEntry.getRegion().equals(entryVictim.getIso())) {
                        removeComponentFromUpdate(componentEntry);
                        break;
                    }
                }

                // Refreshes the button's size text after the totals changed.
                setUpdateText(false);

                // If there are no maps to update or only mandatory maps to update, lets hide the update
                // bar completely.
                if ((mUpdateComponentList.isEmpty() && mUpdateComponentGroupList.isEmpty()) || hasUpdateMapListOnlyMandatory()) {
                    hideUpdateLayout(activity);
                }
            }

            return true;
        }

        return false;
    }

    private boolean hasUpdateMapListOnlyMandatory() {
        // Also returns true when both lists are empty.
        for (ComponentEntry componentEntry : mUpdateComponentList) {
            if (!componentEntry.isMandatory())
                return false;
        }

        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            for (ComponentEntry componentEntry : componentGroupEntry.getSubComponents()) {
                if (!componentEntry.isMandatory())
                    return false;
            }
        }

        return true;
    }

    private void cancelClick(final OfflineMapEntry clickedItem, final ModernViewSwitcher switcher) {
        clickedItem.setBeingModified(false);
        switcher.switchTo(0);
        // The free-space bar goes back to the current value, undoing the preview made in
        // onItemClick.
        mProgressAnimation.setProgress(getFreeSpaceInPerc(mFreeSpace), 1);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the leave dialog decides.
        if (mIsUpdateInProgress) {
            showLeaveUpdateDialog();
            return true;
        }

        return false;
    }

    private void showLeaveUpdateDialog() {
        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder(getContext());
        builder.title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_leave_title)
                .body(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_leave_text)
                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_button_leave, (dialog, which) -> {
                    stopUpdate();
                    performHomeAction();
                }).positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_button_continue, null);
        CustomDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getFragmentManager(), "update_stop_dialog");
    }

    private void showStopUpdateDialog() {
        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder(getContext());
        builder.title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_stop_title)
                .body(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_stop_text)
                .negativeButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_button_stop, (dialog, which) -> stopUpdate())
                .positiveButton(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_manage_maps_update_dialog_button_continue, null);
        CustomDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getFragmentManager(), "update_stop_dialog");
    }

    private void stopUpdate() {
        // The update lists and totals are kept, so the user can start the update again from the
        // ready state.
        setUpdateLayoutUpdating(false);
        ComponentManager.nativeCancelAllDownloadsAsync();
        // Group rows, then single maps' rows, are reset after cancelling; their progress and update
        // flags would otherwise stay visible.
        for (ComponentGroupEntry componentGroupEntry : mUpdateComponentGroupList) {
            final Pair<Integer, OfflineMapEntry> pair = getMapByIso(componentGroupEntry.getISO());
            if (pair != null) {
                final OfflineMapEntry mapEntry = pair.second;
                // A country row that holds regions also has its size reset.
                if (mapEntry.hasRegions())
                    mapEntry.resetSize();
                mapEntry.setBeingModified(false);
                mapEntry.resetBeingUpdated();
                mAdapter.notifyItemChanged(pair.first);
            }
        }
        for (ComponentEntry componentEntry : mUpdateComponentList) {
            final Pair<Integer, OfflineMapEntry> pair = getMapById(componentEntry.getId());
            if (pair != null) {
                pair.second.resetBeingUpdated();
                mAdapter.notifyItemChanged(pair.first);
            }
        }
        mIsUpdateInProgress = false;
    }

    private void showSnackbar(View v, int mStringResource) {
        // A label of 0 and a null listener mean the snackbar has no action button.
        showSnackbar(v, mStringResource, 0, null);
    }

    private void showSnackbar(View v, int mStringResource, int mLabelResource, View.OnClickListener listener) {
        Snackbar sb = Snackbar.make(v, ResourceManager.getCoreString(v.getContext(), mStringResource), Snackbar.LENGTH_LONG);
        View sBarView = sb.getView();
        TextView tv = (TextView) sBarView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.snackbar_text);
        tv.setTextColor(UiUtils.getColor(v.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.slate_gray));
        sBarView.setBackgroundColor(UiUtils.getColor(v.getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.zircon));
        // An action is attached only when both a label and a listener are given.
        if (mLabelResource != 0 && listener != null) {
            sb.setAction(ResourceManager.getCoreString(v.getContext(), mLabelResource), listener);
        }

        sb.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A list request still in flight is cancelled, so its result is not delivered to destroyed
        // views.
        if (mIsLoadingUpdate) {
            ComponentManager.nativeCancelRequest();
        }
        // Unregistering stops component events from reaching views that no longer exist. A new
        // adapter is registered if the view is recreated.
        mComponentsListenerAdapter.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports the current map version to the analytics logger as the screen closes.
        InfinarioAnalyticsLogger.getInstance(getContext()).updateMapVersion(getContext());

        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);

        // Reports completion to the callback retrieved for this fragment, if any. For example, the
        // callback set in showMapRegions uses it to refresh the country row.
        final BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class);
        if (callback != null)
            callback.onFragmentFinished(true);
    }
}
