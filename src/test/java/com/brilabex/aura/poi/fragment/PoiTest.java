/*
 * Robolectric tests of the nearby-places flow: opening the search panel, picking a category item,
 * waiting for the core's results in the POI fragment and its online tab, opening a place's detail,
 * routing to it, and choosing a fuel type for fuel prices. setUp resets the core, store and route
 * stubs, starts the activity, and moves the view to a fixed point before each test. The core
 * answers from a background thread, so the tests poll with bounded loops of pause and settle.
 * texts collects visible non-empty text in tree order; findText and poiItem return the first
 * depth-first match; row and clickRow climb from a view to its ListView row.
 */
package com.brilabex.aura.poi.fragment;

import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.poi.nearbypoi.fragment.NearbyPoiCategoryFragment;
import com.brilabex.aura.poi.nearbypoi.model.NearbyPoiGroup;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.model.poi.PoiItem;
import com.brilabex.aura.settings.data.SettingsManager;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.core.CoreState;
import stub.core.Places;
import stub.core.RouteState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PoiTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        RouteState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        CoreState.moveView(CoreState.fromDegrees(50.0870, 14.4200));
    }

    @Test
    public void thePoiPanelListsPlacesNearby() {
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        View panel = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView();

        // Category items are found by their Infinario name, here "eating".
        poiItem(panel, "eating").performClick();
        CoreRun.settle();

        Fragment poi = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(poi), poi instanceof PoiFragment);
        // the list polls the core's search from a background thread: a short bounded wait
        for (int i = 0; i < 250 && !texts(poi.getView()).contains("Corner Cafe"); i++) {
            CoreRun.pause();
            CoreRun.settle();
        }
        List<String> texts = texts(poi.getView());
        assertTrue(texts.toString(), texts.contains("Eating"));
        // Old Town Tavern must come before Corner Cafe in the list's text order.
        assertTrue(texts.toString(), texts.indexOf("Old Town Tavern") < texts.indexOf("Corner Cafe"));

        // the online provider's tab: its page and the detail tell more of a place
        clickRow(findText(onlineTab(poi, "(120)"), "Corner Cafe"));
        CoreRun.settle();
        // its rating, open now and, expanded, the week's hours
        poi.getView().findViewById(R.id.poiDetailOpenHours).performClick();
        texts = texts(poi.getView());
        assertTrue(texts.toString(), texts.contains("4.2"));
        assertTrue(texts.toString(), texts.contains("08:00\u201320:00") && texts.contains("09:00\u201318:00"));
        poi.getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        // The destination waypoint of the route must sit at the stub place's position, compared as
        // the native long value.
        assertEquals(place("Corner Cafe").position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    @Test
    public void fuelPricesListTheChosenFuelOnceTheTypeIsPicked() {
        CoreState.licences.add("fuelprices"); // bought, in this test only
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        poiItem(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView(), "more").performClick();
        CoreRun.settle();
        Fragment categories = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(categories), categories instanceof NearbyPoiCategoryFragment);

        ListView groups = (ListView) categories.getView().findViewById(R.id.poiList);
        // Every group named Fuel prices is clicked, with its position also used as the id.
        for (int i = 0; i < groups.getCount(); i++) {
            Object group = groups.getItemAtPosition(i);
            if (group instanceof NearbyPoiGroup && "Fuel prices".equals(((NearbyPoiGroup) group).getName())) {
                groups.performItemClick(null, i, i);
            }
        }
        CoreRun.settle();
        Fragment poi = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(poi), poi instanceof PoiFragment);
        // The fuel type dialog is found through the fragment manager of the POI fragment's first
        // child, under FuelDialogFragment.TAG.
        DialogFragment dialog = (DialogFragment) poi.getChildFragmentManager().getFragments().get(0)
                .getFragmentManager().findFragmentByTag(FuelDialogFragment.TAG);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.dialog_fuel_button_diesel).performClick();
        CoreRun.settle();

        // Diesel is stored as 1 both in the default shared preferences (-1 would mean it is
        // missing) and in the core's fuel preference setting.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(mActivity).getInt(mActivity.getString(R.string.settings_fuel_type), -1));
        assertEquals(Integer.valueOf(1), CoreState.settings.get(SettingsManager.ESettingsType.eFuelPreference.getValue()));
        for (int i = 0; i < 250 && !texts(poi.getView()).contains("36.90 CZK"); i++) {
            CoreRun.pause();
            CoreRun.settle();
        }
        List<String> texts = texts(poi.getView());
        // The price must be the second text after the station's name, with the address between
        // them.
        assertTrue(texts.toString(), texts.indexOf("36.90 CZK") == texts.indexOf("Fuel Station Smichov") + 2);

        // the station's detail tells its price and hours
        clickRow(findText(poi.getView(), "Fuel Station Smichov"));
        CoreRun.settle();
        // Only the bottom sheet's texts are checked, so the matches come from the detail and not
        // from the list.
        texts = texts(poi.getView().findViewById(R.id.poiBottomSheet));
        assertTrue(texts.toString(), texts.contains("36.90 CZK") && texts.contains("Open 24 hours"));
    }

    @Test
    public void petrolStationRowsTellAddressPriceAndDistanceOnce() {
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        poiItem(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView(), "petrol station").performClick();
        CoreRun.settle();
        Fragment poi = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        View row = row(findText(onlineTab(poi, "38.50 CZK"), "Fuel Station Smichov"));
        // The row shows exactly these four texts in this order, each once: name, address, price
        // and distance.
        assertEquals(Arrays.asList("Fuel Station Smichov", "Strakonicka 5, Prague", "38.50 CZK", "2.6 km"), texts(row));
    }

    /**
     * Searches the stub's places by exact name; when there is no such place, the test fails with
     * that name.
     */
    private static Places.Place place(String name) {
        for (Places.Place place : Places.all()) {
            if (place.name.equals(name)) {
                return place;
            }
        }
        throw new AssertionError(name);
    }

    /** Selects the online provider's tab and waits (bounded) until its page lists the text. */
    private static View onlineTab(Fragment poi, String text) {
        ((TabLayout) poi.getView().findViewById(R.id.poiTabs)).getTabAt(1).select();
        CoreRun.settle();
        View online = null;
        // Up to 250 rounds. Each round rescans the child fragments and keeps the last online page
        // found, so the result is null if none is attached by the end. The loop ends early once
        // that page lists the text.
        for (int i = 0; i < 250 && (online == null || !texts(online).contains(text)); i++) {
            CoreRun.pause();
            CoreRun.settle();
            for (Fragment page : poi.getChildFragmentManager().getFragments()) {
                online = page instanceof OnlinePoiPagerFragment ? page.getView() : online;
            }
        }
        return online;
    }

    /** The list row that holds the view. */
    private static View row(View inside) {
        View view = inside;
        // The view must sit inside a ListView; it climbs parents until the next one up is the
        // list.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the list row that holds the view. */
    public static void clickRow(View inside) {
        View view = row(inside);
        ListView list = (ListView) view.getParent();
        // The position comes from the list and the id from its adapter, as a real tap on the row
        // would pass them.
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /**
     * Depth-first; returns the first TextView whose whole text equals the given text, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /**
     * Depth-first; returns the first PoiItem whose Infinario name equals the given name, or null.
     */
    private static PoiItem poiItem(View view, String name) {
        if (view instanceof PoiItem && name.equals(((PoiItem) view).getInfinarioName())) {
            return (PoiItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PoiItem found = poiItem(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible or gone views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out, so only text that is shown is collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
