/*
 * Shows the user's synced trips in a pull-to-refresh list and keeps that list current. The Realm
 * opened in onCreate backs an async query sorted by start date. Its change listener and each sync
 * completion rerun updateScreenMode, which tells the adapter whether a sync record exists, so an
 * empty list shows either an empty message or the tutorial. A sync starts when the view is
 * created, on each pull, and again after a delay following each completion; a pending automatic
 * sync is cancelled on pull and when the view is torn down. An analytics state request made before
 * the first sync completes is held and run on completion.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.TripTabStateInfinarioProvider;
import com.brilabex.aura.favorites.pager.trips.TripsAdapter;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.travel.BrilabexTravelDownloader;
import com.brilabex.aura.travel.BrilabexTravelSyncInfo;
import com.brilabex.aura.travel.TravelSyncCallback;
import com.brilabex.aura.travel.api.BrilabexTravelTripDetail;
import com.brilabex.aura.views.helper.DividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Map;

public class TripsFragment extends AbstractFragment implements SwipeRefreshLayout.OnRefreshListener, TripsAdapter.OnTripClickListener, BackPressedListener, TravelSyncCallback, RealmChangeListener<RealmResults<BrilabexTravelTripDetail>> {

    private TripsAdapter mAdapter;
    private Realm mRealm;
    private RealmResults<BrilabexTravelTripDetail> mTrips;
    /**
     * Set when any BrilabexTravelSyncInfo row exists; it decides whether an empty list is shown as
     * "empty" or as the not-synced tutorial.
     */
    private boolean mTripsSynced = false;

    /**
     * Becomes true at the first sync completion and stays true; after that, logFragmentState runs
     * its request at once instead of deferring it.
     */
    private boolean mStateIsReadyForLogging = false;
    /**
     * Holds at most one deferred logging request, so a later logFragmentState call replaces an
     * earlier one that has not yet run.
     */
    private Runnable mStateLoggingRunnable;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Posted on the refresh layout after each sync completes, and onTravelSyncCompleted posts it
     * again, so syncs repeat while the view exists; it starts a sync without turning on the
     * refresh spinner.
     */
    private final Runnable mAutoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            BrilabexTravelDownloader.performSync(getContext(), TripsFragment.this);
        }
    };

    public static TripsFragment newInstance() {
        return new TripsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm lives from onCreate to onDestroy, longer than the view, because mTrips and
        // updateScreenMode query it; onTravelSyncCompleted checks isClosed before touching it.
        mRealm = Realm.getDefaultInstance();
        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.tripsSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.tripsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), com.anytics.config.R.style.Widget_AppCompat_SeekBar)));

        // The async query starts empty and fills in later. The change listener reruns
        // updateScreenMode when results arrive or change, while the adapter refreshes its rows
        // from the same collection.
        mTrips = mRealm.where(BrilabexTravelTripDetail.class).findAllSortedAsync("mStartDate");
        mTrips.addChangeListener(this);
        mAdapter = new TripsAdapter(mTrips, this);
        recyclerView.setAdapter(mAdapter);

        // Sets the synced flag before any results arrive, so the single placeholder row shows the
        // right screen from the start.
        updateScreenMode();

        // The spinner is turned on here only for the initial sync, since a pull shows its own;
        // onTravelSyncCompleted turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        BrilabexTravelDownloader.performSync(getContext(), this);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending automatic sync so it does not fire after the view is gone.
        mSwipeRefreshLayout.removeCallbacks(mAutoRefreshRunnable);
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the Realm that owns these results is closed.
        mTrips.removeChangeListener(this);
        mRealm.close();
    }

    @Override
    public void onRefresh() {
        // Drops the scheduled automatic sync so a manual pull does not leave a second sync
        // pending; completion schedules a fresh one.
        mSwipeRefreshLayout.removeCallbacks(mAutoRefreshRunnable);
        BrilabexTravelDownloader.performSync(getContext(), this);
    }

    @Override
    public void onChange(RealmResults<BrilabexTravelTripDetail> trips) {
        updateScreenMode();
    }

    /**
     * The sync flag comes from whether any BrilabexTravelSyncInfo row exists, not from the trip
     * count. notifyDataSetChanged is needed because the placeholder row's view type depends on
     * this flag, and a Realm data change alone does not reflect it.
     */
    private void updateScreenMode() {
        BrilabexTravelSyncInfo lastSyncInfo = mRealm.where(BrilabexTravelSyncInfo.class).findFirst();
        mTripsSynced = lastSyncInfo != null;
        mAdapter.setTripsSynced(mTripsSynced);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTripClick(int position) {
        Bundle data = new Bundle();
        // The position indexes mTrips directly, the same collection the adapter shows, so it maps
        // to the clicked row; the trip ID is the only data passed to the detail screen.
        data.putString("key-trip-detail-id", mTrips.get(position).getId());
        InfinarioAnalyticsLogger.getInstance(getContext()).track("Trip opened", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("action", "Trip detail shown");
            }
        });
        // The detail screen replaces the overlay layer and is added to the back stack, so back
        // returns to this list.
        Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                .forClass(TravelTripDetailFragment.class)
                .withTag("fragment_travel_trip")
                .addToBackStack(true)
                .setData(data)
                .replace();
    }

    @Override
    public void onTravelSyncCompleted(int result) {
        // Marks logging as ready whatever the result code, so any later logFragmentState call runs
        // at once.
        mStateIsReadyForLogging = true;
        // A sync can finish after onDestroy has closed the Realm; in that case the screen is left
        // untouched and nothing is rescheduled.
        if (!mRealm.isClosed()) {
            updateScreenMode();
            mSwipeRefreshLayout.setRefreshing(false);
            // schedule the next sync in 5 minutes
            mSwipeRefreshLayout.postDelayed(mAutoRefreshRunnable, 300000L);
            // A logging request made before this completion runs now, against the freshly updated
            // state, and is cleared so it runs only once.
            if (mStateLoggingRunnable != null) {
                mStateLoggingRunnable.run();
                mStateLoggingRunnable = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mAdapter.onConfigurationChanged();
    }

    @Override
    public boolean onBackPressed() {
        return mAdapter.onBackPressed();
    }

    public String getStateForLogging() {
        // Example: a sync record exists but no trips are stored, giving "Empty"; without any sync
        // record the result is "User not synced" whatever the trip count.
        return !mTripsSynced ? "User not synced" : mTrips.isEmpty() ? "Empty" : "Trips loaded";
    }

    public void logFragmentState(final String event, final boolean openedWithTravelTooltip) {
        // The state name is read when the runnable runs, not when it is created, so a deferred
        // request reports the state after the sync.
        mStateLoggingRunnable = new Runnable() {
            @Override
            public void run() {
                final String stateName = getStateForLogging();
                InfinarioAnalyticsLogger.getInstance(getContext()).track(
                        event,
                        new TripTabStateInfinarioProvider(openedWithTravelTooltip) {
                            @Override
                            protected String getStateName() {
                                return stateName;
                            }
                        });
            }
        };
        if (mStateIsReadyForLogging) {
            mStateLoggingRunnable.run();
            mStateLoggingRunnable = null;
        }
    }
}
