/*
 * Robolectric tests of computing, choosing and following a route, plus static helpers that other
 * test classes reuse. startAt resets the stub core and route state, grants location, places the
 * vehicle at OLD_TOWN_SQUARE, stores home and work memos, and then builds the activity, keeping
 * its controller in sController. The other helpers drive the UI by clicking views and then calling
 * CoreRun.settle. find and findText walk the view tree, and find scrolls recyclers so that unbound
 * rows get bound. texts gathers visible text for assertions. Each test depends on a startAt having
 * run first, and turnTo acts on the controller from the latest startAt.
 */
package com.brilabex.aura.route.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.favorites.pager.fragment.ContactsTest;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.navigate.fragment.NavigateTest;
import com.brilabex.aura.poi.fragment.PoiTest;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.search.fts.holders.FtsResultsViewHolder;
import com.brilabex.aura.search.fts.holders.HomeViewHolder;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Computing and choosing a route, from the map screen through search to navigation. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /**
     * Coordinate pairs in degrees: index 0 is passed first and index 1 second to setVehicle and
     * fromDegrees.
     */
    static final double[] SYDNEY = {-33.8688, 151.2093};

    public static final double[] OLD_TOWN_SQUARE = {50.08746, 14.42125};
    public static final double[] PRAGUE_CASTLE = {50.09040, 14.40050};
    static final double[] MASARYK_STATION = {50.08720, 14.43330};

    /** The controller of the app that startAt started. */
    public static ActivityController<NaviNativeActivity> sController;

    NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        // Home defaults to PRAGUE_CASTLE; tests that need another home call startAt again and
        // replace mActivity.
        mActivity = startAt(PRAGUE_CASTLE);
    }

    /** The core fresh, the vehicle at the Old Town Square, home at the place given; the app started. */
    public static NaviNativeActivity startAt(double[] home) {
        return startAt(home, null);
    }

    /** As startAt(home), with work at the place given too. */
    public static NaviNativeActivity startAt(double[] home, double[] work) {
        CoreState.reset();
        // Both stub states are static, so each is reset to keep one test's routes and memos out of
        // the next.
        RouteState.reset();
        // Location permission is granted before the activity is built, so the app does not start
        // out without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1], 0, 10);
        // Memos are added before the activity starts, so search shows home from its first screen.
        addMemo(MemoItem.EMemoType.memoHome, home, "Home");
        if (work != null) {
            addMemo(MemoItem.EMemoType.memoWork, work, "Work");
        }
        sController = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        CoreRun.settle();
        return sController.get();
    }

    public static void addMemo(MemoItem.EMemoType type, double[] where, String name) {
        // nextMemoId is post-incremented, so every memo gets a distinct id; the memo type is
        // stored as its numeric value.
        CoreState.memos.add(new CoreState.Memo(CoreState.nextMemoId++, type.getValue(),
                CoreState.fromDegrees(where[0], where[1]), name, "", 5, 0));
    }

    /** From the map: search, tap home; route selection computes the routes to it. */
    public static Fragment driveHome(NaviNativeActivity activity) {
        // The search container opens the search screen, and the home row starts route selection;
        // the return value is null if selection did not open.
        activity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        tapInSearch(activity, HomeViewHolder.class);
        return activity.getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag");
    }

    /** From the map: search, type the text, tap the full-text result. */
    public static void searchFor(NaviNativeActivity activity, String text) {
        activity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        View search = Fragments.findFragmentForLayer(activity, R.id.layer_overlay).getView();
        ((TextView) search.findViewById(R.id.edit)).setText(text);
        CoreRun.settle();
        tapInSearch(activity, FtsResultsViewHolder.class);
    }

    /** Taps the row of the holder class in the search screen that is open. */
    public static void tapInSearch(NaviNativeActivity activity, Class<?> holderClass) {
        View search = Fragments.findFragmentForLayer(activity, R.id.layer_overlay).getView();
        // find returns null when no row of that holder class exists, so the click then fails with
        // a NullPointerException.
        find(search, holderClass).performClick();
        CoreRun.settle();
    }

    /**
     * Depth-first search for the first view whose RecyclerView holder is of the given class. A
     * recycler with an adapter is scrolled to each position in turn, with a settle after each
     * step, and its bound children are checked, so a row that starts off screen (say position 7 of
     * 10) is still found. If nothing matches, the recycler's children are also searched as an
     * ordinary ViewGroup. Returns null when no match exists anywhere.
     */
    public static View find(View view, Class<?> holderClass) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView recycler = (RecyclerView) view;
            for (int position = 0; position < recycler.getAdapter().getItemCount(); position++) {
                recycler.scrollToPosition(position);
                CoreRun.settle();
                for (int i = 0; i < recycler.getChildCount(); i++) {
                    if (holderClass.isInstance(recycler.getChildViewHolder(recycler.getChildAt(i)))) {
                        return recycler.getChildAt(i);
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), holderClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so invisible or gone text never
        // reaches assertions.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replaceAll("[\\s\\u00a0\\u202f]", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void clickText(View root, String text) {
        View view = findText(root, text);
        // On failure, the message lists every visible text under the root, which shows what was
        // shown instead.
        assertTrue("no view shows " + text + " in " + texts(root), view != null);
        // The matching text view is often not clickable itself, so the click goes to its nearest
        // clickable ancestor, such as the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        CoreRun.settle();
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match exactly; "Navigate" does not match "Navigate
        // now".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Fragment tagged(NaviNativeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void computeAndChooseARoute() {
        Fragment selection = driveHome(mActivity);

        assertTrue(String.valueOf(selection), selection instanceof RouteSelectionBottomSheetFragment);
        // The stub core computes three alternative routes to home.
        assertEquals(3, RouteState.routes.size());
        // The route point at index 1 is the home position, so the destination came from the tapped
        // home row.
        assertEquals(CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]), RouteState.points.get(1).position);
        assertTrue(texts(selection.getView()).toString(), texts(selection.getView()).toString().contains("1.5 km"));

        // A tap on the second route's line on the map: the core selects it.
        RouteState.selectRoute(1);
        CoreRun.settle();
        assertTrue(texts(selection.getView()).toString(), texts(selection.getView()).toString().contains("1.7 km"));

        clickText(selection.getView(), "Navigate");
        assertTrue(tagged(mActivity, "fragment_navigate_car_tag").isVisible());
        assertTrue(RouteState.navigating);
        // Starting navigation keeps the route selected in the selection screen.
        assertEquals(1, RouteState.selectedRoute);
    }

    @Test
    public void carNavigationShowsTheWayAndEndsAtTheDestination() {
        clickText(driveHome(mActivity).getView(), "Navigate");
        Fragment navigate = tagged(mActivity, "fragment_navigate_car_tag");
        CoreState.setVehicle(50.0890, 14.4110, 40, 10);
        CoreRun.settle();
        List<String> shown = texts(navigate.getView());
        assertTrue(shown.toString(), shown.contains("Arrive at Prague Castle"));
        assertTrue(shown.toString(), shown.contains("765 m"));

        // The vehicle reaches the destination with third argument 10; the test further down sends
        // the same point with 40 and ends in driving without a route instead of back on the walk
        // map.
        CoreState.setVehicle(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1], 10, 10);
        CoreRun.settle();
        assertTrue(RouteState.routes.isEmpty());
        assertTrue(tagged(mActivity, "fragment_walk_map").isVisible());
    }

    @Test
    public void nearTheDestinationFindParkingListsTheParkingAroundItNearestFirst() {
        // from the west (home shows in search from farther than 1 km), on the side of the second nearest parking
        mActivity = startAt(MASARYK_STATION);
        // Starts west of the station, at 14.415. The loop steps east by 0.001 while the longitude
        // is below 14.4323, giving 18 updates from 14.415 to about 14.432, which ends just short
        // of the destination.
        double longitude = 14.415;
        CoreState.setVehicle(MASARYK_STATION[0], longitude, 0, 10);
        CoreRun.settle();
        clickText(driveHome(mActivity).getView(), "Navigate");
        View navigate = tagged(mActivity, "fragment_navigate_car_tag").getView();
        View parking = navigate.findViewById(R.id.abc_screen_toolbar);
        for (; longitude < MASARYK_STATION[1] - 0.001; longitude += 0.001) {
            CoreState.setVehicle(MASARYK_STATION[0], longitude, 40, 10);
            CoreRun.settle();
        }
        // One second of looper time lets the bar's movement finish, so translationY 0 means it is
        // fully in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, parking.getTranslationY(), 0f);

        clickText(parking, "Find parking near the destination");
        Fragment parkings = tagged(mActivity, "PoiFragment_" + NearbyPoiGroup.GROUP_PARKING);
        assertTrue(parkings.isVisible());
        // The parking list is centred on the destination, not on the vehicle.
        LongPosition around = parkings.getArguments().getParcelable("position");
        assertEquals(CoreState.fromDegrees(MASARYK_STATION[0], MASARYK_STATION[1]), around.toNativeLong());
        // The first visible text is skipped, and the next six are three name and distance pairs,
        // nearest first.
        assertEquals(Arrays.asList("Parking Main Station", "400 m", "Garage Old Town", "413 m", "Park and Ride Smichov", "3.4 km"),
                texts(parkings.getView()).subList(1, 7));
    }

    @Test
    public void navigatingAPlaceFromTheStarsFavouritesIsAddedAsAStopBeforeTheDestination() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the fake contacts provider under the contacts authority, so the favourites
        // screen has contacts to list.
        Robolectric.setupContentProvider(ContactsTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        clickText(driveHome(mActivity).getView(), "Navigate");
        // This click opens the favourites screen, which is fetched by tag next.
        mActivity.findViewById(R.id.notification_template_big_media_narrow).performClick();
        CoreRun.settle();
        View favorites = tagged(mActivity, "fragment_favorites_tag").getView();
        ((TabLayout) favorites.findViewById(R.id.favoritesTabs)).getTabAt(2).select();
        clickRow(favorites, "Anna Novak");
        // Picking the contact opens a dialog of that contact's places, and this row chooses one of
        // them.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Karluv most Prague");

        ContactsTest.await(() -> tagged(mActivity, "fragment_search_on_route_tag") != null);
        Fragment search = tagged(mActivity, "fragment_search_on_route_tag");
        Toolbar toolbar = (Toolbar) search.getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_set_location).isEnabled());
        toolbar.getMenu().performIdentifierAction(R.id.action_set_location, 0);
        CoreRun.settle();
        // The chosen place is inserted as a stop at index 1, which moves the destination to index
        // 2.
        assertEquals(3, RouteState.points.size());
        assertEquals(CoreState.fromDegrees(50.08650, 14.41140), RouteState.points.get(1).position);
        assertEquals(CoreState.fromDegrees(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1]), RouteState.points.get(2).position);
    }

    /** Taps the row of a list that shows the text, once it is there (the contacts and a contact's places are looked up off the UI thread). */
    private static void clickRow(View root, String text) throws InterruptedException {
        // Waits until the text is shown, because these rows are filled off the UI thread.
        ContactsTest.await(() -> findText(root, text) != null);
        PoiTest.clickRow(findText(root, text));
        CoreRun.settle();
    }

    @Test
    public void aDragOnASearchResultsMapMovesTheMap() {
        searchFor(mActivity, "Prague Castle");
        // The view position after the result is shown; a drag must change it.
        long result = CoreState.viewPosition;

        NavigateTest.dragMap(mActivity);
        assertTrue(result != CoreState.viewPosition);
    }

    /** Turns the phone of the app to "+land" or "+port", as Robolectric sends the change. */
    public static void turnTo(ActivityController<NaviNativeActivity> app, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        // setQualifiers changes the configuration, and configurationChange delivers it to the
        // running activity.
        app.configurationChange();
        CoreRun.settle();
    }

    @Test
    public void turningThePhoneKeepsTheMapTheSearchTheResultAndTheRouteEachStillWorking() {
        View map = tagged(mActivity, "fragment_walk_map").getView();
        turnTo(sController, "+land");
        // The same instance after the turn shows the activity handles the change itself instead of
        // being recreated.
        assertTrue(sController.get() == mActivity);
        assertEquals(360, map.findViewById(R.id.toolbar).getWidth()); // the map's own turn ran
        turnTo(sController, "+port");
        NavigateTest.fingerTap(mActivity, map.findViewById(R.id.searchContainer));

        View search = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView();
        ((TextView) search.findViewById(R.id.edit)).setText("Pharmacy Vinohrady");
        CoreRun.settle();
        turnTo(sController, "+land");
        turnTo(sController, "+port");
        // The typed search text survives two turns.
        assertEquals("Pharmacy Vinohrady", ((TextView) search.findViewById(R.id.edit)).getText().toString());
        tapInSearch(mActivity, FtsResultsViewHolder.class);

        View result = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView();
        Rect compass = NavigateTest.windowRect(result.findViewById(R.id.controlCompass));
        turnTo(sController, "+land");
        turnTo(sController, "+port");
        // The compass returns to the same window rectangle after turning to landscape and back.
        assertEquals(compass, NavigateTest.windowRect(result.findViewById(R.id.controlCompass)));
        assertTrue(texts(result).contains("Pharmacy Vinohrady"));
        NavigateTest.fingerTap(mActivity, result.findViewById(R.id.poiBottomSheetButton));

        Fragment selection = tagged(mActivity, "fragment_route_selection_tag");
        turnTo(sController, "+land");
        turnTo(sController, "+port");
        NavigateTest.fingerTap(mActivity, findText(selection.getView(), "Navigate"));
        View navigate = tagged(mActivity, "fragment_navigate_car_tag").getView();
        turnTo(sController, "+land");
        turnTo(sController, "+port");
        assertTrue(RouteState.navigating);
        assertTrue(texts(navigate).toString(), texts(navigate).contains("Arrive at Pharmacy Vinohrady"));
    }

    @Test
    public void aDestinationTheCoreCannotReachShowsTheComputeErrorAndBackOnTheMap() {
        // Home is set at SYDNEY, so route computation fails and routing shows its error dialog.
        mActivity = startAt(SYDNEY);
        driveHome(mActivity);

        DialogFragment error = (DialogFragment) tagged(mActivity, "routecompute_error_dialog");
        assertTrue(error.getDialog().isShowing());
        View dialog = error.getDialog().getWindow().getDecorView();
        // The dialog shows the stub's unreachable message, and no route is kept.
        assertTrue(texts(dialog).toString(), texts(dialog).contains(RouteState.ERROR_UNREACHABLE));
        assertTrue(RouteState.routes.isEmpty());

        clickText(dialog, mActivity.getString(R.string.anui_button_ok));
        assertTrue(tagged(mActivity, "fragment_walk_map").isVisible());
    }

    @Test
    public void backFromRouteSelectionLeavesTheMapWithoutARoute() {
        driveHome(mActivity);
        assertEquals(3, RouteState.routes.size());

        // Back from route selection discards the computed routes, as the final check shows.
        mActivity.onBackPressed();
        CoreRun.settle();

        assertTrue(tagged(mActivity, "fragment_walk_map").isVisible());
        assertTrue(RouteState.routes.isEmpty());
    }

    @Test
    public void withoutAPositionRouteSelectionWaitsForOneThenComputes() {
        shadowOf((LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both the current and the last valid position are invalid, so route selection cannot
        // compute and shows GettingPositionDialog instead.
        CoreState.vehiclePosition = LongPosition.InvalidNativeLong;
        CoreState.lastValidPosition = LongPosition.InvalidNativeLong;

        driveHome(mActivity);
        DialogFragment waiting = (DialogFragment) tagged(mActivity, "GettingPositionDialog");
        assertTrue(waiting.getDialog().isShowing());
        assertTrue(RouteState.routes.isEmpty());

        CoreState.setVehicle(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1], 0, 10);
        // Lets the delayed work run once a position exists; the routes are then computed from the
        // vehicle and the dialog is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();

        assertEquals(3, RouteState.routes.size());
        assertTrue(RouteState.startFromVehicle);
        assertNull(tagged(mActivity, "GettingPositionDialog"));
    }

    @Test
    public void aDriveThatEndsAtSpeedGoesOnWithoutARoute() {
        clickText(driveHome(mActivity).getView(), "Navigate");
        CoreState.setVehicle(50.0890, 14.4110, 40, 10);
        CoreRun.settle();

        CoreState.setVehicle(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1], 40, 10);
        CoreRun.settle();

        assertTrue(tagged(mActivity, "fragment_drive_no_route").isVisible());
    }

    @Test
    public void theRouteOverviewShowsTheWaypointsAndTheAvoids() {
        Fragment selection = driveHome(mActivity);
        Toolbar toolbar = (Toolbar) selection.getView().findViewById(R.id.toolbar);
        // The route info action opens the route overview fragment.
        toolbar.getMenu().performIdentifierAction(R.id.action_route_info, 0);
        CoreRun.settle();

        Fragment overview = tagged(mActivity, "fragment_route_overview_tag");
        List<String> shown = texts(overview.getView());
        int waypoints = shown.indexOf("Waypoints");
        // The two texts after the "Waypoints" heading are the start and the destination in order;
        // if the heading were missing, indexOf would give -1 and the first two texts would be
        // compared instead.
        assertEquals(shown.toString(), Arrays.asList("Old Town Square", "Prague Castle"), shown.subList(waypoints + 1, waypoints + 3));
        // containsAll ignores order, so the country and the two avoid options may appear anywhere
        // in the overview.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Czechia", "Toll roads", "Highways")));
    }
}
