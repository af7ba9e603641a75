/*
 * Tests the trips tab and trip detail in Favourites, with data held in the default Realm. setUp
 * clears the stub core and route state and deletes stored trips and sync info, so each test starts
 * with no trip. storeTrip writes one two-day trip plus a sync record. openTrips builds the
 * activity, which happens there rather than in setUp so that data stored first is present when the
 * tab loads, then waits for the tab's refresh to end. openStoredTrip opens the detail page on top.
 * The tests cover the signed-out tutorial row, route computation for a day by transport mode, the
 * listing of incomplete stops, and pages that must keep working after the trip pages are left.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.search.fragment.DriveSingleResultFragment;
import com.brilabex.aura.travel.BrilabexTravelSyncInfo;
import com.brilabex.aura.travel.api.BrilabexTravelItineraryItem;
import com.brilabex.aura.travel.api.BrilabexTravelLocation;
import com.brilabex.aura.travel.api.BrilabexTravelPlace;
import com.brilabex.aura.travel.api.BrilabexTravelTransportDetail;
import com.brilabex.aura.travel.api.BrilabexTravelTripDay;
import com.brilabex.aura.travel.api.BrilabexTravelTripDetail;
import com.brilabex.aura.views.TutorialView;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.Arrays;

import io.realm.Realm;
import io.realm.RealmList;
import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        RouteState.reset();
        Realm realm = Realm.getDefaultInstance();
        // Both classes are deleted in one transaction, so no trip survives from a previous test
        // without its sync record, or the reverse.
        realm.executeTransaction(r -> {
            r.delete(BrilabexTravelTripDetail.class);
            r.delete(BrilabexTravelSyncInfo.class);
        });
        // Each getDefaultInstance here is matched by a close, which releases that reference to the
        // Realm.
        realm.close();
    }

    private static BrilabexTravelItineraryItem stop(String name, double lat, double lon, String mode) {
        // A null mode gives a stop with no transport detail at all.
        return new BrilabexTravelItineraryItem(new BrilabexTravelPlace(name, "CZ", new BrilabexTravelLocation(lat, lon)),
                mode != null ? new BrilabexTravelTransportDetail(mode) : null);
    }

    /** A trip the travel service synced before: two days in Prague, the first one on foot. */
    private static void storeTrip(String secondMode, BrilabexTravelItineraryItem... moreStops) {
        // Day one has two stops, and only its second carries the given transport mode; day two
        // starts at one stop and appends any extra stops in the given order.
        RealmList<BrilabexTravelItineraryItem> first = new RealmList<>();
        first.add(stop("Old Town Square", 50.08746, 14.42125, null));
        first.add(stop("Charles Bridge", 50.08650, 14.41140, secondMode));
        RealmList<BrilabexTravelItineraryItem> second = new RealmList<>();
        second.add(stop("Prague Castle", 50.09040, 14.40050, null));
        second.addAll(Arrays.asList(moreStops));
        RealmList<BrilabexTravelTripDay> days = new RealmList<>();
        days.add(new BrilabexTravelTripDay(first));
        days.add(new BrilabexTravelTripDay(second));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // copyToRealm stores managed copies of these objects inside the transaction; the sync
            // record is written next to the trip.
            r.copyToRealm(new BrilabexTravelTripDetail("trip-1", "Prague weekend", "2026-05-01", days));
            r.copyToRealm(new BrilabexTravelSyncInfo(1L));
        });
        realm.close();
    }

    /** From the map's favourites button to the trips tab, once its sync is through. */
    private RecyclerView openTrips() throws InterruptedException {
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        mActivity.findViewById(R.id.notification_template_big_media_narrow).performClick();
        CoreRun.settle();
        Fragment favorites = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
        ((TabLayout) favorites.getView().findViewById(R.id.favoritesTabs)).getTabAt(1).select();
        CoreRun.settle();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) favorites.getView().findViewById(R.id.tripsSwipeRefreshLayout);
        // The end of the refresh indicator is taken as the end of the sync; the polling helper is
        // shared with the contacts tests.
        ContactsTest.await(() -> !refresh.isRefreshing());
        return (RecyclerView) refresh.findViewById(R.id.tripsRecyclerView);
    }

    private RecyclerView openStoredTrip(String secondMode, BrilabexTravelItineraryItem... moreStops) throws InterruptedException {
        storeTrip(secondMode, moreStops);
        RecyclerView trips = openTrips();
        // The stored trip must be the first row before the test opens it.
        assertEquals("Prague weekend", ((TextView) trips.getChildAt(0).findViewById(R.id.tripTitle)).getText().toString());
        trips.getChildAt(0).performClick();
        CoreRun.settle();
        Fragment detail = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_travel_trip");
        assertTrue(detail instanceof TravelTripDetailFragment);
        return (RecyclerView) detail.getView().findViewById(R.id.recycleView);
    }

    @Test
    public void aSyncWithNobodySignedInAddsNothingAndTheTripsTabShowsHowToSync() throws InterruptedException {
        RecyclerView trips = openTrips();

        // Each query opens its own default instance; the asserts show the sync stored no trip and
        // no sync record.
        assertTrue(Realm.getDefaultInstance().where(BrilabexTravelTripDetail.class).findAll().isEmpty());
        assertNull(Realm.getDefaultInstance().where(BrilabexTravelSyncInfo.class).findFirst());
        // The only row is the tutorial view.
        assertEquals(1, trips.getAdapter().getItemCount());
        assertTrue(trips.getChildAt(0) instanceof TutorialView);
    }

    /** The trips page's view is made twice; once Favourites are left, a search result is chosen. */
    @Test
    public void afterATripAndFavouritesAreLeftASearchResultOpens() throws InterruptedException {
        openStoredTrip("pedestrian");
        // The first back press leaves the trip detail, the second leaves Favourites.
        mActivity.onBackPressed();
        CoreRun.settle();
        mActivity.onBackPressed();
        CoreRun.settle();

        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        TextView edit = (TextView) Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView().findViewById(R.id.edit);
        edit.setText("Prague Castle");
        CoreRun.settle();
        // Submits through the keyboard's search action, as a user would, rather than calling the
        // search directly.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();

        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay) instanceof DriveSingleResultFragment);
    }

    /** Back from a trip, the places page's view is made again and still hears its loads. */
    @Test
    public void backFromATripAFilterThatMatchesNoPlaceShowsTheEmptyText() throws InterruptedException {
        openStoredTrip("pedestrian");
        mActivity.onBackPressed();
        CoreRun.settle();
        Fragment favorites = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
        ((TabLayout) favorites.getView().findViewById(R.id.favoritesTabs)).getTabAt(0).select();
        CoreRun.settle();

        Toolbar toolbar = (Toolbar) favorites.getView().findViewById(com.brilabex.traffic.R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zzz", false);
        CoreRun.settle();

        assertTrue(favorites.getView().findViewById(R.id.emptyTextView).isShown());
    }

    @Test
    public void aStoredTripOpensItsDaysAndADaysRouteIsComputedOnFoot() throws InterruptedException {
        RecyclerView days = openStoredTrip("pedestrian");
        // Set after the detail opens and before the route is asked for, so routing starts from
        // this position.
        CoreState.setVehicle(50.0830, 14.4250, 0, 5);
        // Five rows fit one row per day followed by its stops: 2 day rows plus 2 and 1 stops.
        assertEquals(5, days.getAdapter().getItemCount());

        // Row 0 is the first day's row, which carries the route button.
        days.getChildAt(0).findViewById(R.id.showRoute).performClick();
        CoreRun.settle();

        Fragment selection = Fragments.findFragmentForLayer(mActivity, R.id.layer_base);
        assertEquals("fragment_route_selection_tag", selection.getTag());
        assertEquals(RouteManager.RouteComputeMode.MODE_PEDESTRIAN, selection.getArguments().getSerializable("compute_mode"));
        // Two waypoints, the first day's two stops.
        assertEquals(2, RouteNavigateData.getInstance(mActivity).getWaypointsCount());
        // The route is computed asynchronously, so the mode is checked only after a route exists.
        ContactsTest.await(RouteState::hasRoute);
        assertEquals(RouteState.MODE_PEDESTRIAN, RouteState.computeMode);
    }

    @Test
    public void aDayWithATransportTheRouterCantTakeShowsNoRoute() throws InterruptedException {
        RecyclerView days = openStoredTrip("bus");

        days.getChildAt(0).findViewById(R.id.showRoute).performClick();
        CoreRun.settle();

        assertEquals("fragment_walk_map", Fragments.findFragmentForLayer(mActivity, R.id.layer_base).getTag());
        // The walk map stays in the base layer and no route points are handed to the router.
        assertTrue(RouteState.points.isEmpty());
    }

    /** Stops sent without a place or without a location are listed, and a tap on them opens nothing. */
    @Test
    public void stopsWithoutAPlaceOrALocationAreListedAndATapOnThemOpensNothing() throws InterruptedException {
        // Two extra stops on day two: a place with no location, then an item with neither place
        // nor transport.
        RecyclerView days = openStoredTrip("pedestrian",
                new BrilabexTravelItineraryItem(new BrilabexTravelPlace("Vysehrad", "CZ", null), null),
                new BrilabexTravelItineraryItem(null, null));
        // Seven rows, the earlier five plus the two extra stops, which puts the place at row 5 and
        // the empty item at row 6.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("Vysehrad", ((TextView) days.getChildAt(5).findViewById(R.id.tripTitle)).getText().toString());

        days.getChildAt(5).performClick();
        days.getChildAt(6).performClick();
        CoreRun.settle();

        // After both taps the trip detail is still resumed and still on top in the overlay layer,
        // so neither tap opened another page.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_travel_trip").isResumed());
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay) instanceof TravelTripDetailFragment);
    }
}
