/*
 * Robolectric tests that drive the full-text search screen of NaviNativeActivity from a click on
 * the search bar to its results. Each test builds a fresh activity, types into the search field or
 * taps rows, and then checks one of three things: the visible texts of the result recycler, the
 * fragment that ends up on the overlay or base layer, or the waypoints held by RouteNavigateData.
 * Every action is followed by CoreRun.settle before anything is read. Where a reveal must end, the
 * main looper is also idled for a second. Shared helpers walk the view tree to gather visible
 * texts, find views by text, id or class, and climb from a view to its recycler row.
 */
package com.brilabex.aura.search.fragment;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.favorites.fragment.SelectLocationFromMapFragmentNew;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.navigate.fragment.NavigateTest;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteTest;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.view.PoiHolderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.core.CoreState;
import stub.core.Places;
import stub.core.RouteState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullTextSearchTest {

    /**
     * Reassigned by searchAtKarlin, which starts its own activity through RouteTest.startAt, so
     * every helper that reads mActivity sees the activity the test is using at the moment.
     */
    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        // The stub states are reset before the activity is built, so the activity starts from
        // clean core, store and route state rather than from values a previous test left in these
        // static holders.
        CoreState.reset();
        StoreState.reset();
        RouteState.reset();
        // setup() takes the activity through creation to resumed and visible, so its views can be
        // clicked right away.
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /**
     * Opens search as a user would and returns the fragment on the overlay layer. The assertion
     * message prints the actual top fragment, or "null", when something else opened instead.
     */
    private FullTextSearchFragment openSearch() {
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        // Idling one second of looper time lets the reveal animation finish before the layer is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the opening reveal ends
        Fragment top = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(top), top instanceof FullTextSearchFragment);
        return (FullTextSearchFragment) top;
    }

    /**
     * Returns the non-empty texts of all visible TextViews under the view in depth-first layout
     * order. Tests rely on this order, for example reading the distance as the second entry after
     * a typed position.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips the whole subtree, so a visible child of a GONE or INVISIBLE parent is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @After
    public void tearDown() {
        // These flags are static fields that some tests switch on. Clearing them after each test
        // keeps them from leaking into the next.
        BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE = false;
        BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_VOICE_RECOGNITION = false;
        BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE = false;
    }

    /**
     * Focus is given before the text is set, matching a user typing into the field. The field is
     * returned so callers can fire an editor action on it.
     */
    private static TextView type(FullTextSearchFragment fts, String text) {
        TextView edit = (TextView) fts.getView().findViewById(R.id.edit);
        edit.requestFocus();
        edit.setText(text);
        CoreRun.settle();
        return edit;
    }

    /**
     * Only rows the RecyclerView has laid out as children appear here.
     */
    private static List<String> rows(FullTextSearchFragment fts) {
        return texts(fts.getView().findViewById(R.id.recycler));
    }

    @Test
    public void typingListsPlacesAndFavouritesWithAutocomplete() {
        // With autocomplete on, the field is also expected to offer the favourite's name in the
        // autocomplete view.
        BrilabexFeatures.FEATURE_SEARCH_AUTOCOMPLETE = true;
        // The favourite is stored before search opens, so it is already known when the text is
        // typed.
        MemoManager.nativeAddFavorite(mActivity, new LongPosition(CoreState.fromDegrees(50.0865, 14.4114)), "Charly's bench", 0);
        FullTextSearchFragment fts = openSearch();

        type(fts, "Charl");

        List<String> rows = rows(fts);
        assertTrue(rows.toString(), rows.contains("Charly's bench"));
        assertTrue(rows.toString(), rows.contains("Charles Bridge"));
        // Favourites must be listed above place results for the same prefix.
        assertTrue(rows.indexOf("Charly's bench") < rows.indexOf("Charles Bridge"));
        assertEquals("Charly's bench", ((TextView) fts.getView().findViewById(R.id.autocomplete)).getText().toString());
    }

    @Test
    public void aGroupIsDroppedWhenOneOfItsCategoriesIsListed() {
        FullTextSearchFragment fts = openSearch();

        // contains is case-sensitive, so the category row "parking" and the group row "Parking"
        // are told apart by their capital letter.
        type(fts, "Parking");
        assertTrue(rows(fts).toString(), rows(fts).contains("parking"));
        assertFalse(rows(fts).toString(), rows(fts).contains("Parking"));

        type(fts, "Tourism");
        assertTrue(rows(fts).toString(), rows(fts).contains("Tourism"));
    }

    @Test
    public void textWithoutHitsShowsTheNoResultsRow() {
        FullTextSearchFragment fts = openSearch();

        // The text is expected to match no place, favourite or category.
        type(fts, "Zzyzx");

        // The lookup is made inside the recycler, so the notice has to be one of its rows rather
        // than another view of the screen.
        View row = fts.getView().findViewById(R.id.recycler).findViewById(R.id.ftsNoResultsText);
        assertNotNull(row);
        assertTrue(rows(fts).toString(), ((TextView) row).getText().length() > 0);
    }

    @Test
    public void emptyFieldShowsRecentsPoiPanelHomeAndWork() {
        MemoManager.nativeAddRecent(new LongPosition(CoreState.fromDegrees(50.0865, 14.4114)), "Bridge walk", 0, 3);
        FullTextSearchFragment fts = openSearch();

        // A non-null background is taken to mean the search screen is opaque over the map.
        assertNotNull("the search covers the map", fts.getView().getBackground());
        View recycler = fts.getView().findViewById(R.id.recycler);
        assertTrue(rows(fts).toString(), rows(fts).contains("Bridge walk"));
        assertNotNull(findView(recycler, PoiHolderView.class));
        // count checks every view under the recycler, so exactly two views carry the home/work
        // icon id: one row for home and one for work.
        assertEquals(2, count(recycler, R.id.searchItemHomeWorkIcon));
    }

    @Test
    public void withoutMapsTheSearchShowsTheNoMapsRow() {
        // With no installed maps but full-text search still available, search opens and shows a
        // notice row.
        StoreState.installed.clear();
        FullTextSearchFragment fts = openSearch();
        assertNotNull(fts.getView().findViewById(R.id.recycler).findViewById(R.id.ftsNoMapsText));
    }

    @Test
    public void withoutMapsAndFullTextSearchTheNoMapScreenOpens() {
        StoreState.installed.clear();
        // With full-text search also unavailable, a different screen opens. The click is done by
        // hand here because openSearch would assert a FullTextSearchFragment.
        CoreState.ftsAvailable = false;
        mActivity.findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay) instanceof NoMapSearchFragment);
    }

    @Test
    public void voiceSearchHandsTheSpokenWordsToTheField() {
        BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_VOICE_RECOGNITION = true;
        // Registers one recognition service for the RecognitionService interface, so a
        // package-manager query for recognizers finds one and the mic action has something to use.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "speech";
        recognizer.serviceInfo.name = "speech.Recognizer";
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        FullTextSearchFragment fts = openSearch();

        Toolbar toolbar = (Toolbar) fts.getView().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_mic, 0));
        ShadowActivity.IntentForResult asked = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Prague Castle")));
        // Delivers a result with a single recognised phrase back to the activity for the intent it
        // started. The phrase is then expected in both the field and the rows.
        shadowOf(mActivity).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        CoreRun.settle();

        assertEquals("Prague Castle", ((TextView) fts.getView().findViewById(R.id.edit)).getText().toString());
        assertTrue(rows(fts).contains("Prague Castle"));
    }

    @Test
    public void oneHitOpensItsScreenAndItsButtonDrivesThereAndItIsThenARecent() {
        // Location permission and a vehicle position are set before search opens.
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CoreState.setVehicle(50.08746, 14.42125, 0, 10);
        FullTextSearchFragment fts = openSearch();
        TextView edit = type(fts, "Prague Castle");
        // IME_ACTION_SEARCH submits the text. A single hit opens its place screen instead of a
        // list.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();

        Fragment single = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(single), single instanceof DriveSingleResultFragment);
        assertTrue(texts(single.getView()).toString(), texts(single.getView()).contains("Prague Castle"));
        assertFalse("no inaccurate-address notice over the toolbar", single.getView().findViewById(R.id.inaccurateAddressView).isShown());
        TextView label = (TextView) single.getView().findViewById(R.id.extedndedFabTitle);
        View icon = (View) single.getView().findViewById(R.id.extedndedFabIcon).getParent();
        // The label's left edge plus the width of its first laid-out line must end before the left
        // edge of the icon's container.
        assertTrue("the button's icon lies after its label", label.getLeft() + label.getLayout().getLineWidth(0) < icon.getLeft());

        single.getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        // The destination waypoint must be exactly place 3's position from Places.
        assertEquals(Places.byId(3).position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());

        // Starting navigation, then moving the vehicle elsewhere, is expected to leave the place
        // among the rows shown when search reopens with an empty field.
        RouteTest.clickText(Fragments.findFragmentForLayer(mActivity, R.id.layer_base).getView(), "Navigate");
        CoreState.setVehicle(50.09040, 14.40050, 0, 10);
        CoreRun.settle();
        assertTrue(rows(openSearch()).contains("Prague Castle"));
    }

    @Test
    public void aTypedPositionIsFoundWithItsDistanceFromTheVehicleAndDrivenTo() {
        CoreState.setVehicle(50.08746, 14.42125, 0, 10);
        FullTextSearchFragment fts = openSearch();
        TextView edit = type(fts, "50.0875, 14.4213");
        // The typed coordinate comes back formatted to five decimals with its hemisphere letters.
        assertTrue(rows(fts).toString(), rows(fts).contains("50.08750° N, 14.42130° E"));
        // Vehicle at 50.08746, 14.42125 and target at 50.0875, 14.4213 lie about 4.4 m apart
        // north-south and 3.6 m apart east-west, so about 5.7 m in all, which shows as "6 m".
        assertTrue(rows(fts).toString(), rows(fts).get(1).startsWith("6 m"));

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();
        Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        // The destination is the typed coordinate itself, not the vehicle's position.
        assertEquals(CoreState.fromDegrees(50.0875, 14.4213), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    @Test
    public void homeSetFromASearchResultLiesAtThePlace() {
        FullTextSearchFragment fts = openSearch();
        RecyclerView recycler = (RecyclerView) fts.getView().findViewById(R.id.recycler);
        // findId returns the first home/work icon in depth-first order. Its row is clicked while
        // no home is set yet.
        row(recycler, findId(recycler, R.id.searchItemHomeWorkIcon)).performClick();
        CoreRun.settle();
        // The screen now on the overlay has its own search bar, and clicking it opens search again
        // for choosing the home place.
        Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView().findViewById(R.id.searchContainer).performClick();
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        type((FullTextSearchFragment) Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay), "Prague Castle")
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();
        Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        // The button on the chosen place's screen stores home exactly at place 3.
        assertEquals(Places.byId(3).position(), MemoManager.nativeGetHome().getLongPosition().toNativeLong());
    }

    @Test
    public void routeSelectionsStartIsSetThroughTheSearch() {
        FullTextSearchFragment fts = openSearch();
        type(fts, "Prague Castle").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();
        Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay).getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();
        Fragment routeSelection = Fragments.findFragmentForLayer(mActivity, R.id.layer_base);

        Toolbar toolbar = (Toolbar) routeSelection.getView().findViewById(R.id.toolbar);
        // The route selection toolbar's set-start action opens search on the overlay to pick the
        // start.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_set_start, 0));
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fts = (FullTextSearchFragment) Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        type(fts, "Charles Bridge").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();
        Fragment single = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        // A search opened for the start shows a set-as-start screen rather than the drive screen.
        assertTrue(String.valueOf(single), single instanceof SetAsStartResultFragment);
        single.getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        // Picking a start turns off starting from the current location. Waypoint 0 becomes place
        // 2, while the destination stays place 3.
        assertFalse(route.isStartFromCurrentLocation());
        assertEquals(Places.byId(2).position(), route.getWaypointMapSel(0).getPosition().toNativeLong());
        assertEquals(Places.byId(3).position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    @Test
    public void severalHitsOpenTheResultsList() {
        // With the results prototype on, submitting text that matches several places opens a
        // results list.
        BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE = true;
        FullTextSearchFragment fts = openSearch();
        TextView edit = type(fts, "Prague");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();

        Fragment list = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(list), list instanceof DriveMultipleResultsFragment);
        assertTrue(texts(list.getView()).toString(), texts(list.getView()).contains("Prague Castle"));
    }

    /** The vehicle at Fuel Station Karlin; finger taps on the centre button, so the map follows it, and on the search bar. */
    private FullTextSearchFragment searchAtKarlin() {
        // startAt replaces the activity built in setUp. The vehicle and the taps that follow act
        // on this new one.
        mActivity = RouteTest.startAt(RouteTest.PRAGUE_CASTLE);
        CoreState.setVehicle(50.0925, 14.463, 0, 10);
        NavigateTest.fingerTap(mActivity, mActivity.findViewById(R.id.centerButton));
        NavigateTest.fingerTap(mActivity, mActivity.findViewById(R.id.searchContainer));
        return (FullTextSearchFragment) Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
    }

    /** A finger's tap on the row of the list that shows the text; the fragment then on top. */
    private Fragment tapRow(View list, String text) {
        // The tap lands on the whole recycler child row that holds the text. If no view shows the
        // text, findText returns null and row fails with an exception.
        NavigateTest.fingerTap(mActivity, row((RecyclerView) list, findText(list, text)));
        return Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
    }

    @Test
    public void aCategoryOrGroupRowOpensItsPlaceNearestTheSearchWhichGetDirectionsRoutesTo() {
        FullTextSearchFragment fts = searchAtKarlin();
        // Enter takes the first row, the category; Back returns to the list
        type(fts, "Pharmacy").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CoreRun.settle();
        assertShowsThePlace(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay), "Pharmacy Vinohrady");
        mActivity.onBackPressed();
        CoreRun.settle();
        // After Back, the list shows the category row first and its nearest place second.
        assertEquals(Arrays.asList("pharmacy", "Pharmacy Vinohrady"), rows(fts).subList(0, 2));

        // a finger's tap on a group's row, then on a category's, each opening the place the rows below it put first
        Fragment single = null;
        // Each pair is the row to tap and the place its screen must show. single keeps the screen
        // the last pass opened, which is used after the loop.
        for (String[] rowAndPlace : new String[][] {{"Health", "Pharmacy Vinohrady"}, {"hospital", "General Hospital"}}) {
            // From the second pass on, Back first leaves the place screen the previous pass
            // opened.
            if (single != null) {
                mActivity.onBackPressed();
                CoreRun.settle();
            }
            type(fts, rowAndPlace[0]);
            // Both entries of the pair must be the first two rows, in that order.
            assertEquals(Arrays.asList(rowAndPlace), rows(fts).subList(0, 2));
            single = tapRow(fts.getView().findViewById(R.id.recycler), rowAndPlace[0]);
            assertShowsThePlace(single, rowAndPlace[1]);
        }
        // The button on the screen of the last pass routes there. The destination is checked
        // against Places.byId(33).
        NavigateTest.fingerTap(mActivity, single.getView().findViewById(R.id.poiBottomSheetButton));
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        assertEquals(Places.byId(33).position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    /** The fragment is the drive result screen of the place of the stand-in's map with that name, with its address. */
    private static void assertShowsThePlace(Fragment single, String name) {
        assertTrue(String.valueOf(single), single instanceof DriveSingleResultFragment);
        // Every place with that name must have its address line among the screen's texts. If no
        // place has the name, only the type check applies.
        for (Places.Place place : Places.all()) {
            if (place.name.equals(name)) {
                assertTrue(RouteTest.texts(single.getView()).toString(), RouteTest.texts(single.getView()).contains(place.addressLine()));
            }
        }
    }

    @Test
    public void withTheResultsPrototypeACategoryOrGroupRowListsItsPlacesNearestFirstUnderItsTitle() {
        BrilabexFeatures.FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE = true;
        FullTextSearchFragment fts = searchAtKarlin();
        type(fts, "Pharmacy");
        // The tapped row is the lowercase category, not the group.
        Fragment list = tapRow(fts.getView().findViewById(R.id.recycler), "pharmacy");
        assertTrue(String.valueOf(list), list instanceof DriveMultipleResultsFragment);
        List<String> places = texts(list.getView().findViewById(R.id.ftsResultsList));
        // The assertion reads every second text, so each listed place is expected to give its name
        // followed by one more text. Places are listed nearest first.
        assertEquals(places.toString(), Arrays.asList("Pharmacy Vinohrady", "Pharmacy Old Town"), Arrays.asList(places.get(0), places.get(2)));
        // The title must be shown with no notice covering it.
        assertTrue("the title shows, no empty notice over it", list.getView().findViewById(R.id.textField).isShown()
                && !list.getView().findViewById(R.id.inaccurateAddressView).isShown());
        mActivity.onBackPressed();
        CoreRun.settle();

        type(fts, "Health");
        list = tapRow(fts.getView().findViewById(R.id.recycler), "Health");
        places = texts(list.getView().findViewById(R.id.ftsResultsList));
        // The group's list merges the places of its categories, again with every second text being
        // a place name.
        assertEquals(places.toString(), Arrays.asList("Pharmacy Vinohrady", "Pharmacy Old Town", "General Hospital"),
                Arrays.asList(places.get(0), places.get(2), places.get(4)));
        // Tapping a place inside the results list selects it. The list fragment's own bottom-sheet
        // button then routes to it.
        tapRow(list.getView().findViewById(R.id.ftsResultsList), "General Hospital");
        NavigateTest.fingerTap(mActivity, list.getView().findViewById(R.id.poiBottomSheetButton));
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        assertEquals(Places.byId(33).position(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    @Test
    public void aRecentBecomesAShortcutIsRemovedAndHomeIsSetOnTheMap() {
        MemoManager.nativeAddRecent(new LongPosition(CoreState.fromDegrees(50.0865, 14.4114)), "Bridge walk", 0, 3);
        FullTextSearchFragment fts = openSearch();
        RecyclerView recycler = (RecyclerView) fts.getView().findViewById(R.id.recycler);

        // A long click on the recent's row opens its popup menu.
        row(recycler, findText(recycler, "Bridge walk")).performLongClick();
        clickPopupItem(mActivity.getString(R.string.menu_create_shortcut_recent));
        CoreRun.settle();
        // The last broadcast sent is expected to be the launcher's install-shortcut request.
        Intent install = shadowOf(mActivity.getApplication()).getBroadcastIntents().get(shadowOf(mActivity.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Bridge walk", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut intent carries a geo URI that starts with the recent's latitude.
        assertTrue(shortcut.getDataString(), shortcut.getDataString().startsWith("geo:50.086"));

        row(recycler, findText(recycler, "Bridge walk")).performLongClick();
        clickPopupItem(mActivity.getString(R.string.menu_remove_recent));
        CoreRun.settle();
        assertFalse(rows(fts).toString(), rows(fts).contains("Bridge walk"));
        // Removing the recent deletes its memo at that position, not only its row.
        assertNull(CoreState.memoAt(CoreState.fromDegrees(50.0865, 14.4114)));

        // With no home set, clicking the home row opens a map picker instead of routing.
        row(recycler, findId(recycler, R.id.searchItemHomeWorkIcon)).performClick();
        CoreRun.settle();
        Fragment picker = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(picker), picker instanceof SelectLocationFromMapFragmentNew);
        picker.getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();

        MemoItem home = MemoManager.nativeGetHome();
        assertNotNull(home);
        // Home must lie under the picker's pin, within 100 units of CoreState.distance from the
        // view position.
        assertTrue("home lies under the pin", CoreState.distance(CoreState.viewPosition, home.getLongPosition().toNativeLong()) < 100);
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof MapFragment);
    }

    @Test
    public void aSetHomeRowDrivesHome() {
        LongPosition home = new LongPosition(CoreState.fromDegrees(50.0755, 14.4378));
        // With home already stored, the home row routes straight to it.
        MemoManager.nativeAddPlugin(mActivity, home, "Home", MemoItem.EMemoType.memoHome);
        FullTextSearchFragment fts = openSearch();
        RecyclerView recycler = (RecyclerView) fts.getView().findViewById(R.id.recycler);

        // The first home/work row in depth-first order is home.
        row(recycler, findId(recycler, R.id.searchItemHomeWorkIcon)).performClick();
        CoreRun.settle();

        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base) instanceof RouteSelectionBaseFragment);
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        assertEquals(home.toNativeLong(), route.getWaypointMapSel(route.getDestinationWaypointIndex()).getPosition().toNativeLong());
    }

    /** Home's drive time still computing when search is left is computed on the next visit. */
    @Test
    public void aHomeDriveTimeUnansweredWhenSearchIsLeftIsAskedForAgainOnTheNextVisit() {
        MemoManager.nativeAddPlugin(mActivity, new LongPosition(CoreState.fromDegrees(50.0755, 14.4378)), "Home", MemoItem.EMemoType.memoHome);
        // With no current or last valid vehicle position, the drive time to home can't be computed
        // on the first visit.
        CoreState.vehiclePosition = LongPosition.InvalidNativeLong;
        CoreState.lastValidPosition = LongPosition.InvalidNativeLong;
        openSearch();
        // Leaving search while the drive time is still unanswered.
        mActivity.onBackPressed();
        CoreRun.settle();

        CoreState.setVehicle(50.0870, 14.4210, 0, 0);
        FullTextSearchFragment fts = openSearch();
        RecyclerView recycler = (RecyclerView) fts.getView().findViewById(R.id.recycler);

        // On the second visit, with a vehicle set, the home row must show exactly its name and a
        // drive time.
        assertEquals(Arrays.asList("Home", "2 min"), texts(row(recycler, findId(recycler, R.id.searchItemHomeWorkIcon))));
    }

    @Test
    public void aPlaceThatIsBothFavouriteAndRecentIsListedOnce() {
        LongPosition bench = new LongPosition(CoreState.fromDegrees(50.0865, 14.4114));
        MemoManager.nativeAddFavorite(mActivity, bench, "Charly's bench", 0);
        // The same position is stored as both a favourite and a recent under one name.
        MemoManager.nativeAddRecent(bench, "Charly's bench", 0, 3);
        FullTextSearchFragment fts = openSearch();

        type(fts, "Charly");

        List<String> rows = rows(fts);
        // indexOf equal to lastIndexOf means at most one row has the name. The next assertion
        // rules out the case where both are -1.
        assertEquals(rows.toString(), rows.indexOf("Charly's bench"), rows.lastIndexOf("Charly's bench"));
        assertTrue(rows.contains("Charly's bench"));
    }

    /** Clicks the item of the shown popup menu that has the given title. */
    private static void clickPopupItem(String title) {
        try {
            // WindowManagerGlobal keeps the root views of all added windows in mViews, read here
            // by reflection. The list is copied before the click changes it.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> windows = new ArrayList<>((List<View>) field.get(global));
            // The popup is taken to be the most recently added window.
            View popup = windows.get(windows.size() - 1);
            android.widget.ListView list = (android.widget.ListView) findView(popup, android.widget.ListView.class);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are matched by their MenuItem title, and the first exact match is clicked.
                if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                    list.performItemClick(null, i, i);
                    return;
                }
            }
            throw new AssertionError("no popup item " + title);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Climbs from a view up to the recycler child that contains it. inside must be a descendant of
     * recycler, or the climb fails with an exception once it passes the top.
     */
    private static View row(RecyclerView recycler, View inside) {
        View view = inside;
        while (view.getParent() != recycler) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given text exactly.
     * Unlike collect, it also searches views that are not visible.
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
     * findViewById checks the view itself and then its descendants, returning the first match.
     */
    private static View findId(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Returns the first view in pre-order that is an instance of the type, or null.
     */
    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the view and every descendant with the id, whether visible or not.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }
}
