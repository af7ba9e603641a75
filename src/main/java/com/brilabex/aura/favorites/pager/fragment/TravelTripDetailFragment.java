/*
 * Shows one saved travel trip, read from Realm by id, as a list of day headers, each followed by
 * that day's itinerary items. From the list the user can open a place's detail, preview a day's
 * route and pull to sync, and a button downloads countries the trip needs but are not installed.
 * onCreate reads the id and opens Realm, onViewCreated wires the views and starts an async query,
 * and onChange then fills the adapter and sets the button. The download flow runs from a button
 * click to a store-list request, onListLoaded, a confirmation dialog and native installs. The
 * component callbacks then update the shared progress map and counters, and onDestroy releases the
 * request, listener registration and Realm.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.favorites.pager.trips.TripDayHeader;
import com.brilabex.aura.favorites.pager.trips.TripItineraryAdapter;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.SToastError;
import com.brilabex.aura.helper.interfaces.ComponentsListener;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.FTSFragmentFactory;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.ComponentGroupEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;
import com.brilabex.aura.tracker.TrackerUtils;
import com.brilabex.aura.travel.BrilabexTravelDownloader;
import com.brilabex.aura.travel.TravelSyncCallback;
import com.brilabex.aura.travel.api.BrilabexTravelItineraryItem;
import com.brilabex.aura.travel.api.BrilabexTravelLocation;
import com.brilabex.aura.travel.api.BrilabexTravelPlace;
import com.brilabex.aura.travel.api.BrilabexTravelTransportDetail;
import com.brilabex.aura.travel.api.BrilabexTravelTripDay;
import com.brilabex.aura.travel.api.BrilabexTravelTripDetail;
import com.brilabex.aura.utils.DownloadProgressManager;
import com.brilabex.aura.utils.RealmUtils;
import com.brilabex.aura.views.DownloadMissingMapsView;
import com.brilabex.aura.views.helper.DividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh, adapter-click, component-event, sync-completion and Realm change
 * listener, so most work happens in callbacks rather than direct calls.
 */
public class TravelTripDetailFragment extends AbstractScreenFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        TripItineraryAdapter.OnClickListener,
        ComponentsListener,
        TravelSyncCallback,
        RealmChangeListener<BrilabexTravelTripDetail> {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TripItineraryAdapter mAdapter;
    private BrilabexTravelTripDetail mTripDetail;
    private String mTripDetailId;
    private Realm mRealm;
    private CoordinatorLayout mRootView;
    private DownloadMissingMapsView mMissingMapsButton;
    /**
     * Codes of countries the trip needs that are not installed, compared against
     * ComponentEntry.getRegion() and OfflineMapEntry.getIso(); null until the first valid
     * onChange.
     */
    private List<String> mMissingMaps;
    /**
     * Set when an invalid result triggers a reload, so a second invalid change goes back instead
     * of reloading again.
     */
    private boolean mCheckingTripValidity = false;
    /**
     * Counts onInstallFinished calls for tracked ids; compared with mTotalMaps to detect that the
     * whole batch is done.
     */
    private int mInstalledMaps = 0;
    private int mTotalMaps = 0;
    /**
     * Components being installed for this trip, keyed by component id; read for averaged progress
     * and for uninstalling on cancel.
     */
    private final Map<String, ComponentEntry> mInstallingMapsProgress = new HashMap<>();
    /**
     * True only between a successful list request and onListLoaded, so onDestroy knows whether a
     * native request is still pending.
     */
    private boolean mIsLoadingMissingMaps = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null; a fragment created without the id fails immediately.
        mTripDetailId = getArguments().getString("key-trip-detail-id", null);
        if (mTripDetailId == null) {
            throw new IllegalArgumentException("missing trip detail id");
        }

        // A null Realm only shows an error; loadTripAsync then does nothing, so the list stays
        // empty.
        mRealm = RealmUtils.getRealm(getContext());
        if (mRealm == null) {
            SToastError.makeText(getContext(), R.string.anui_webview_error, Toast.LENGTH_LONG).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_travel_trip_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view.findViewById(R.id.trip_detail);
        mAdapter = new TripItineraryAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), com.anytics.config.R.style.Widget_AppCompat_SeekBar)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSwipeRefreshLayout = view.findViewById(R.id.tripDetailSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Registration is undone in onDestroy; without that, component events would keep reaching
        // a destroyed fragment.
        ComponentEventsReceiver.registerEventsListener(this);

        mMissingMapsButton = view.findViewById(R.id.tripDetailMissingMapsButton);
        mMissingMapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMissingMapsButtonClicked();
            }
        });

        // The query is asynchronous, so the list is first filled from onChange, not here.
        loadTripAsync();
    }

    /**
     * Flattens the trip into adapter rows: for each day a TripDayHeader, then every itinerary item
     * of that day. For example, day 0 with two items and day 1 with an empty itinerary give
     * [header 0, item, item, header 1]. A null day or null itinerary is skipped, but dayIndex
     * still advances, so header indexes keep matching positions in the days list.
     */
    @NonNull
    protected List<Object> loadAdapterItemsFromTripDetail(@NonNull BrilabexTravelTripDetail tripDetail) {
        List<Object> ret = new ArrayList<>();

        RealmList<BrilabexTravelTripDay> tripDetailDays = tripDetail.getDays();
        for (int dayIndex = 0; dayIndex < tripDetailDays.size(); dayIndex++) {
            BrilabexTravelTripDay brilabexTravelTripDay = tripDetailDays.get(dayIndex);
            // Days are skipped here only when null or without an itinerary; an empty itinerary
            // still gets a header.
            if (brilabexTravelTripDay == null || brilabexTravelTripDay.getItinerary() == null)
                continue;

            ret.add(
                    new TripDayHeader(
                            tripDetail.getStartCalendar(),
                            dayIndex,
                            !brilabexTravelTripDay.getItinerary().isEmpty(),
                            brilabexTravelTripDay
                    )
            );

            for (BrilabexTravelItineraryItem brilabexTravelItineraryItem : brilabexTravelTripDay.getItinerary())
                ret.add(brilabexTravelItineraryItem);
        }

        return ret;
    }

    /**
     * Cancels a store-list request still in flight, stops component events and closes this
     * fragment's Realm.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsLoadingMissingMaps) {
            ComponentManager.nativeCancelRequest();
        }
        ComponentEventsReceiver.unregisterEventsListener(this);
        if (mRealm != null) {
            mRealm.close();
        }
        if (mTripDetail != null) {
            mTripDetail.removeChangeListener(this);
        }
    }

    /**
     * Handles three cases. A loaded, live trip refreshes the missing maps, button state, rows and
     * title. The first invalid result drops its listener and queries again. Any other case, a
     * deleted trip or a second invalid result, leaves the screen through onBackPressed.
     */
    @Override
    public void onChange(BrilabexTravelTripDetail tripDetail) {
        if (tripDetail.isValid() && !tripDetail.isDeleted()) {
            mCheckingTripValidity = false;
            // Missing maps are recomputed on every change against a freshly read installed set.
            mMissingMaps = tripDetail.getMissingMaps(ComponentManager.getInstalledIsoCodes());
            mAdapter.setMissingMaps(mMissingMaps);
            if (mMissingMaps.size() > 0) {
                // Also rebuilds mInstallingMapsProgress from downloads already running, so
                // reopening the screen mid-download shows state 3 instead of offering the download
                // again.
                if (checkDownloadingMissingMaps()) {
                    mMissingMapsButton.setState(3);
                } else {
                    mMissingMapsButton.setState(1);
                }
            } else {
                // No missing maps: state 0, unlike state 4, which updateMissingMapsButton sets
                // after the last missing map arrives.
                mMissingMapsButton.setState(0);
            }
            mAdapter.setItems(loadAdapterItemsFromTripDetail(tripDetail));
            updateToolbarTitle();
        } else if (!tripDetail.isValid() && !mCheckingTripValidity) {
            mCheckingTripValidity = true;
            mTripDetail.removeChangeListener(this);
            loadTripAsync();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Opens the full-text-search result screen for the item's place, but only after a native async
     * check says the position has navigation data. Items without a place or location are ignored.
     * When data is missing, a missing-maps snackbar appears instead.
     */
    @Override
    public void onItineraryItemClick(@NonNull final BrilabexTravelItineraryItem item) {
        final BrilabexTravelPlace place = item.getPlace();
        if (place == null || place.getLocation() == null) {
            return;
        }
        final BrilabexTravelLocation location = place.getLocation();
        final LongPosition longPosition = location.toLongPosition();
        PositionInfo.nativeHasNavSelAsync(longPosition, hasNavSel -> {
            if (!hasNavSel) {
                hideKeyboardAndShowMissingMapsSnackBar(getView());
                return;
            }

            // The lambda runs after the native check, so the fragment may have changed state by
            // then; the bundle is built here rather than up front.
            logTravelTripAction("POI detail shown");
            final Bundle poiDetailBundle = new Bundle();
            poiDetailBundle.putString("title", item.getPlace().getName());
            final MapSelection mapSelection = MapSelection.createSelectionFromPosition(longPosition);
            poiDetailBundle.putParcelable("search_selection", mapSelection);
            // Empty PlaceInfo; the result screen gets the place only through the selection built
            // from the position.
            poiDetailBundle.putParcelable("place_info", new PlaceInfo(null, 0, null, null));
            poiDetailBundle.putString("source", "Trip POI");
            poiDetailBundle.putString("infinario_source", "Trip POI");
            poiDetailBundle.putString("infinario_category", "POI");

            // Placed on the overlay layer and added to the back stack, so back returns to the
            // trip.
            Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                    .forClass(FTSFragmentFactory.getFTSResultFragment(false))
                    .withTag("full_text_search_result")
                    .setData(poiDetailBundle)
                    .addToBackStack(true)
                    .replace();
        });
    }

    /**
     * Previews the day's route. It first rejects unsupported transport modes, then positions
     * lacking map data, and only then replaces the current route waypoints. Any running route
     * computation is cancelled before the shared waypoint list is cleared. Each located place is
     * then inserted as a waypoint in itinerary order.
     */
    @Override
    public void onShowRouteClick(@NonNull TripDayHeader header) {
        BrilabexTravelTripDay brilabexTravelTripDay = header.getBrilabexTravelTripDay();
        if (!routeContainsSupportedTransportModes(brilabexTravelTripDay)) {
            showRouteContainsUnsupportedTransportMode();
        } else if (!checkMapsForRouteExist(brilabexTravelTripDay)) {
            showHasMissingMaps();
        } else {
            logTravelTripAction("Entire trip preview shown");
            final FragmentActivity activity = getActivity();
            RouteSummary.nativeCancelRouteAsync();
            RouteNavigateData routeData = RouteNavigateData.getInstance(activity);
            routeData.clearRouteWaypoints(activity);

            final List<MapSelection> mapSelectionsFromDay = getMapSelectionsFromDay(header);
            for (int i = 0; i < mapSelectionsFromDay.size(); i++) {
                routeData.insertNewWaypoint(i, mapSelectionsFromDay.get(i), activity);
            }

            final Bundle bundle = new Bundle();
            RouteManager.RouteComputeMode computeMode = getComputeModeForItinerary(header.getBrilabexTravelTripDay().getItinerary());
            bundle.putSerializable("compute_mode", computeMode);
            bundle.putString("source", "Entire Trip");

            // Clears earlier route-selection entries by tag before adding a new one on the base
            // layer without back stack.
            Fragments.clearBackStack(activity, "fragment_route_selection_tag", true);
            Fragments.getBuilder(activity, R.id.layer_base)
                    .forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
                    .withTag("fragment_route_selection_tag")
                    .setData(bundle)
                    .replace();
        }
    }

    private void logTravelTripAction(final String action) {
        InfinarioAnalyticsLogger
                .getInstance(getContext())
                .track(
                        "Trip opened",
                        new InfinarioAnalyticsLogger.AttributeProvider() {
                            @Override
                            public void fillAttributes(Map<String, Object> attributes) {
                                attributes.put("action", action);
                            }
                        }
                );

    }

    /**
     * Drops the listener from the previous result so only the current query reports to onChange.
     * findFirstAsync returns right away and the data arrives through the listener.
     */
    protected void loadTripAsync() {
        if (mRealm != null) {
            if (mTripDetail != null) {
                mTripDetail.removeChangeListener(this);
            }
            mTripDetail = mRealm.where(BrilabexTravelTripDetail.class).equalTo("mId", mTripDetailId).findFirstAsync();
            mTripDetail.addChangeListener(this);
        }
    }

    /**
     * The first item that has a transport with a non-null mode decides: "car" gives car mode, any
     * other mode gives pedestrian. With no such item, car mode is used. For example, modes [none,
     * "pedestrian", "car"] give pedestrian.
     */
    private RouteManager.RouteComputeMode getComputeModeForItinerary(@NonNull RealmList<BrilabexTravelItineraryItem> itinerary) {
        for (BrilabexTravelItineraryItem brilabexTravelItineraryItem : itinerary) {
            final BrilabexTravelTransportDetail transportFromPrevious = brilabexTravelItineraryItem.getTransportFromPrevious();
            if (transportFromPrevious == null) {
                continue;
            }

            final String modeName = transportFromPrevious.getMode();
            if (modeName != null) {
                return modeName.equals("car") ? RouteManager.RouteComputeMode.MODE_CAR : RouteManager.RouteComputeMode.MODE_PEDESTRIAN;
            }
        }

        return RouteManager.RouteComputeMode.MODE_CAR;
    }

    /**
     * Items without a place or location are dropped, so a day of five items where one lacks a
     * location yields four waypoints.
     */
    @NonNull
    protected List<MapSelection> getMapSelectionsFromDay(@NonNull TripDayHeader header) {
        final ArrayList<MapSelection> ret = new ArrayList<>();
        for (BrilabexTravelItineraryItem brilabexTravelItineraryItem : header.getBrilabexTravelTripDay().getItinerary()) {
            final BrilabexTravelPlace place = brilabexTravelItineraryItem.getPlace();
            if (place == null) {
                continue;
            }
            final BrilabexTravelLocation location = place.getLocation();
            if (location != null) {
                ret.add(MapSelection.createSelectionFromPosition(location.toLongPosition()));
            }
        }
        return ret;
    }

    /**
     * Trip changes from the sync arrive through the Realm listener, not through this callback.
     */
    @Override
    public void onRefresh() {
        BrilabexTravelDownloader.performSync(getActivity(), this);
    }

    @Override
    public void onTravelSyncCompleted(int syncResult) {
        // Stops the spinner whatever syncResult is.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void updateToolbarTitle() {
        if (mTripDetail != null) {
            mToolbar.setTitle(mTripDetail.getName());
        }
    }

    /**
     * An item with no transport, or with a null mode, counts as supported; a single other mode
     * rejects the whole day.
     */
    private boolean routeContainsSupportedTransportModes(@NonNull BrilabexTravelTripDay brilabexTravelTripDay) {
        for (BrilabexTravelItineraryItem brilabexTravelItineraryItem : brilabexTravelTripDay.getItinerary()) {
            BrilabexTravelTransportDetail transportDetail = brilabexTravelItineraryItem.getTransportFromPrevious();
            if (transportDetail != null && !isTransportModeSupported(transportDetail.getMode())) {
                return false;
            }
        }
        return true;
    }

    private boolean isTransportModeSupported(@Nullable String mode) {
        return mode == null || mode.equals("car") || mode.equals("pedestrian");
    }

    /**
     * Runs the native check synchronously for each located place and stops at the first one
     * without navigation data. Places or locations that are null are skipped, so a day without any
     * passes.
     */
    private boolean checkMapsForRouteExist(@NonNull BrilabexTravelTripDay brilabexTravelTripDay) {
        for (BrilabexTravelItineraryItem brilabexTravelItineraryItem : brilabexTravelTripDay.getItinerary()) {
            BrilabexTravelPlace place = brilabexTravelItineraryItem.getPlace();
            if (place == null) continue;

            BrilabexTravelLocation location = place.getLocation();
            if (location == null) continue;

            LongPosition longPosition = location.toLongPosition();
            if (!PositionInfo.nativeHasNavSel(longPosition)) {
                hideKeyboardAndShowMissingMapsSnackBar(getView());
                return false;
            }
        }

        return true;
    }

    /**
     * Nothing is shown when no snackbar-capable view is available.
     */
    protected void showRouteContainsUnsupportedTransportMode() {
        final View snackbarFriendlyView = getSnackbarFriendlyView();
        if (snackbarFriendlyView != null) {
            Snackbar.make(
                    snackbarFriendlyView,
                    ResourceManager.getCoreString(getActivity(), R.string.anui_favorites_trips_unsupportedVehiclesOnRoute),
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    protected void showHasMissingMaps() {
        final View snackbarFriendlyView = getSnackbarFriendlyView();
        if (snackbarFriendlyView != null) {
            Snackbar.make(
                    snackbarFriendlyView,
                    ResourceManager.getCoreString(getActivity(), R.string.anui_favorites_trips_showRouteButMissingMaps),
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Only states 1 and 3 act; other states ignore the click. In state 1 it checks the connection
     * first, then asks the store for the missing countries, and the answer comes later in
     * onListLoaded. In state 3 it uninstalls every tracked component and recomputes the button.
     */
    @SuppressLint("SwitchIntDef")
    private void onMissingMapsButtonClicked() {
        switch (mMissingMapsButton.getState()) {
            case 1: // missing maps can be downloaded
                if (!ConnectionManager.nativeIsConnected()) {
                    Snackbar.make(mRootView, ResourceManager.getCoreString(mRootView.getContext(), R.string.anui_manage_maps_update_button_no_connection), Snackbar.LENGTH_LONG).show();
                } else {
                    // Set before the request so that onDestroy can cancel it even if the fragment
                    // dies before the list arrives.
                    mIsLoadingMissingMaps = true;
                    if (!ComponentManager.nativeRequestListByIsoCodes(mMissingMaps)) {
                        mIsLoadingMissingMaps = false;
                        Snackbar.make(mRootView, ResourceManager.getCoreString(mRootView.getContext(), R.string.anui_login_connectError), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Unclickable while waiting, so a second tap cannot send another request;
                        // onListLoaded's dialog makes it clickable again.
                        mMissingMapsButton.setState(2);
                        mMissingMapsButton.setClickable(false);
                    }
                }
                break;
            case 3: // missing maps are being downloaded
                for (Map.Entry<String, ComponentEntry> mapItem : mInstallingMapsProgress.entrySet()) {
                    final ComponentEntry entry = mapItem.getValue();
                    ComponentManager.nativeUninstall(mapItem.getKey(), entry.getIndex(), entry.getParentIndex());
                }
                mInstallingMapsProgress.clear();
                // With the tracking map now empty, this returns the button to state 1 while
                // countries are still missing.
                updateMissingMapsButton();
                break;
        }
    }

    /**
     * The info flag is not used; any received list goes straight to the confirmation dialog.
     */
    @Override
    public void onListLoaded(ArrayList<StoreEntry> list, Boolean info) {
        mIsLoadingMissingMaps = false;
        showDownloadAllMissingCountriesDialog(list);
    }

    /**
     * Tracks one component, counts it toward mTotalMaps, queues it for install and returns its
     * size for the caller's total. An id added twice replaces the map entry but is counted and
     * queued twice.
     */
    private long addComponentToInstall(@NonNull ComponentEntry componentEntry,
                                       @NonNull List<ComponentEntry> entriesToInstall) {
        mInstallingMapsProgress.put(componentEntry.getId(), componentEntry);
        ++mTotalMaps;
        entriesToInstall.add(componentEntry);
        return componentEntry.getSize();
    }

    /**
     * Resets the batch counters and tracking, then expands the store list into single components.
     * Groups contribute their subcomponents, and other StoreEntry types are ignored. It then asks
     * the user to confirm the summed size in a dialog that cannot be dismissed without a choice.
     * Download installs each queued component and registers a progress notification. Cancel
     * returns the button to state 1.
     */
    private void showDownloadAllMissingCountriesDialog(@NonNull List<StoreEntry> entries) {
        long totalSize = 0;
        mTotalMaps = 0;
        mInstalledMaps = 0;
        mInstallingMapsProgress.clear();
        final List<ComponentEntry> entriesToInstall = new ArrayList<>();
        for (StoreEntry entry : entries) {
            if (entry instanceof ComponentEntry) {
                totalSize += addComponentToInstall((ComponentEntry) entry, entriesToInstall);
            } else if (entry instanceof ComponentGroupEntry) {
                final ComponentGroupEntry componentGroupEntry = (ComponentGroupEntry) entry;
                for (ComponentEntry componentEntry : componentGroupEntry.getSubComponents()) {
                    totalSize += addComponentToInstall(componentEntry, entriesToInstall);
                }
            }
        }

        final Context context = getContext();
        new AlertDialog.Builder(context)
                .setMessage(String.format(ResourceManager.getCoreString(context, R.string.anui_travel_sync_download_all_missing_countries), TrackerUtils.getSizeInMbString(totalSize)))
                .setCancelable(false)
                .setPositiveButton(ResourceManager.getCoreString(context, R.string.anui_travel_sync_download_all_missing_countries_download), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        logToInfinario("Download");
                        // State 3 stays clickable so a later tap can cancel the batch through
                        // onMissingMapsButtonClicked.
                        mMissingMapsButton.setState(3);
                        mMissingMapsButton.setClickable(true);
                        long downloadSize = 0;
                        for (ComponentEntry componentEntry : entriesToInstall) {
                            ComponentManager.nativeInstall(componentEntry.getId(),componentEntry.getIndex(),componentEntry.getParentIndex());
                            downloadSize += componentEntry.getSize();
                        }
                        ((NaviNativeActivity) getActivity()).registerDownloadProgressNotification (entriesToInstall, true,
                                "Map download",
                                "trip",
                                "", "", downloadSize);
                    }
                })
                .setNegativeButton(ResourceManager.getCoreString(context, R.string.anui_travel_sync_download_all_missing_countries_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        logToInfinario("Cancel");
                        dialog.dismiss();
                        mMissingMapsButton.setState(1);
                        mMissingMapsButton.setClickable(true);
                    }
                }).show();
    }

    private void logToInfinario(final String action) {
        InfinarioAnalyticsLogger
                .getInstance(getContext())
                .track(
                        "Download Missing Countries",
                        new InfinarioAnalyticsLogger.AttributeProvider() {
                            @Override
                            public void fillAttributes(Map<String, Object> attributes) {
                                attributes.put("action", action);
                            }
                        }
                );
    }

    @Override
    public void onStoreMessage(String id) {
    }

    @Override
    public void onConnectionChanged(Boolean info) {
    }

    /**
     * Only ids from this batch count. When mInstalledMaps reaches mTotalMaps, tracking is cleared:
     * with two queued maps, the first finish gives 1/2 and the second gives 2/2 and resets.
     * Cleared tracking lets updateMissingMapsButton offer the download again if countries are
     * still missing.
     */
    @Override
    public void onInstallFinished(String id) {
        if (mInstallingMapsProgress.containsKey(id)) {
            mInstallingMapsProgress.get(id).setProgress((short)100);
            mInstalledMaps++;
            if (mInstalledMaps >= mTotalMaps) {
                mInstallingMapsProgress.clear();
                mTotalMaps = 0;
                mInstalledMaps = 0;
            }
        }
    }

    @Override
    public void onUninstallFinished(String id) {
    }

    /**
     * The shown value is the rounded average of the progress stored on every tracked entry, not
     * the progress argument. For example, entries at 100, 50 and 0 give round(150 / 3) = 50. The
     * containsKey check ensures the map is non-empty, so the division never divides by zero.
     */
    @Override
    public void onDownloadProgressUpdated(String id, Short progress, Long total, Long downloaded) {
        if (mInstallingMapsProgress.containsKey(id)) {
            int actualProgressSize = 0;
            for (Map.Entry<String, ComponentEntry> mapEntry : mInstallingMapsProgress.entrySet()) {
                actualProgressSize += mapEntry.getValue().getProgress();
            }
            int totalProgress = Math.round((float) actualProgressSize / mInstallingMapsProgress.size());
            mMissingMapsButton.setProgress(totalProgress);
        }
    }

    @Override
    public void onInstallWaiting(String id) {
    }

    /**
     * Removes only the first matching code and refreshes the button; before the first valid
     * onChange there is no list to update.
     */
    @Override
    public void onMapAdded(OfflineMapEntry mapAdded) {
        if (mMissingMaps == null) {
            return;
        }
        for (int i = 0; i < mMissingMaps.size(); i++) {
            if (mMissingMaps.get(i).equals(mapAdded.getIso())) {
                mMissingMaps.remove(i);
                updateMissingMapsButton();
                break;
            }
        }
    }

    /**
     * No missing maps left: state 4 and unclickable. Maps missing with nothing tracked: state 1
     * and clickable. Otherwise the current state, such as 3 during a batch, is kept.
     */
    private void updateMissingMapsButton() {
        if (mMissingMaps.isEmpty()) {
            mMissingMapsButton.setState(4);
            mMissingMapsButton.setClickable(false);
        } else if (mInstallingMapsProgress.isEmpty()) {
            mMissingMapsButton.setState(1);
            mMissingMapsButton.setClickable(true);
        }
    }

    /**
     * Reads the activity's download manager, so the host must be a NaviNativeActivity. With a
     * manager, tracking is rebuilt from installing items whose region matches a missing map, and
     * true means at least one matched. A null manager returns false and leaves tracking untouched.
     * mInstalledMaps is not reset here.
     */
    private boolean checkDownloadingMissingMaps() {
        boolean downloading = false;
        final NaviNativeActivity navi = (NaviNativeActivity) getActivity();
        DownloadProgressManager downloadProgressManager = navi.getDownloadProgressManager();
        if (downloadProgressManager != null) {
            mInstallingMapsProgress.clear();
            mTotalMaps = 0;
            for (ComponentEntry entry : downloadProgressManager.getInstallingItems()) {
                for (String missingMap : mMissingMaps) {
                    if (missingMap.equals(entry.getRegion())) {
                        mInstallingMapsProgress.put(entry.getId(), entry);
                        mTotalMaps++;
                    }
                }
            }
            downloading = !mInstallingMapsProgress.isEmpty();
        }
        return downloading;
    }
}
