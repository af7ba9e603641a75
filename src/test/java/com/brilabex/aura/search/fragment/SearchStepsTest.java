/*
 * Drives the step-by-step search from the map's search field through country, town, street and
 * house number, then confirms the location and checks where the route's destination lands. setUp
 * resets the stub core, store and route state and turns full-text search off before the activity
 * is built, so the field opens SearchFragment. Each pick waits for the background-filled list to
 * hold the wanted text, clicks that entry and settles CoreRun, so the next level's list is on
 * screen before the next pick.
 */
package com.brilabex.aura.search.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.Places;
import stub.core.RouteState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older step-by-step search, which the map's search field opens when full-text search is off. */
@RunWith(RobolectricTestRunner.class)
public class SearchStepsTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        RouteState.reset();
        // Set before buildActivity so the search field opens the step-by-step SearchFragment that
        // the test asserts.
        CoreState.ftsAvailable = false;
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** Picks the entry of the list, which a background task fills: waits up to 5 s for it. */
    private static void pick(Fragment screen, String text) throws InterruptedException {
        ListView list = (ListView) screen.getView().findViewById(R.id.searchList);
        // Polls at most 50 times with a 100 ms sleep, which gives the 5 s bound, and stops early
        // once the text shows up; settling after each sleep lets finished background work reach
        // the list.
        for (int wait = 0; wait < 50 && !contains(list, text); wait++) {
            Thread.sleep(100);
            CoreRun.settle();
        }
        // Collects every entry, separated by " | ", so a failure message lists what the list
        // actually held.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            String item = String.valueOf(list.getItemAtPosition(i));
            seen.append(item).append(" | ");
            if (item.equals(text)) {
                // Clicks with a null view, using the position as the id, then settles so the next
                // list is shown before the caller picks again.
                list.performItemClick(null, i, i);
                CoreRun.settle();
                return;
            }
        }
        // Reached when the wait ran out or the text never matched any entry.
        throw new AssertionError(text + " not in " + seen);
    }

    /**
     * Matches on String.valueOf of each item, the same way pick does, so an item's toString must
     * equal the text exactly.
     */
    private static boolean contains(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void countryTownStreetAndNumberMakeTheDestination() throws InterruptedException {
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        Fragment search = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        // The fragment's string is the failure message, so a failure shows what was on the overlay
        // layer instead.
        assertTrue(String.valueOf(search), search instanceof SearchFragment);

        pick(search, "Czechia");
        pick(search, "Prague");
        pick(search, "Karlova");
        pick(search, "14");
        Toolbar toolbar = (Toolbar) search.getView().findViewById(R.id.toolbar);
        // The set-location action is asserted enabled only after all four levels, down to the
        // house number, are picked.
        assertTrue(toolbar.getMenu().findItem(R.id.action_set_location).isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_set_location, 0));
        CoreRun.settle();

        // Confirming the location replaces the base layer with the route selection screen.
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        // Compares the destination waypoint's position, converted to the native long form, with
        // the position of the stub place whose id is 16.
        assertEquals(Places.byId(16).position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }
}
