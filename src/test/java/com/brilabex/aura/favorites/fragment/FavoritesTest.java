/*
 * Robolectric tests of the favourites screen, opened from the map's toolbar or from the navigation
 * drawer. setUp seeds two favourite memos straight into the stub core. start() builds the activity
 * only when a test calls it, so a test can reset or add to CoreState first. Helpers read the
 * bookmark list tagged 0, collect the enabled bookmark names between headers and footers,
 * long-click rows and pick popup entries found among the window manager's views. Tests cover
 * opening and driving to a bookmark, rotation, restoring after the app was ended, a bookmark off
 * the installed maps, adding, renaming, reordering, filtering and removing, and removing home from
 * the widget's data.
 */
package com.brilabex.aura.favorites.fragment;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.favorites.pager.fragment.PagerFavoritesFragment;
import com.brilabex.aura.fragments.FragmentsTest;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.navigate.fragment.NavigateTest;
import com.brilabex.aura.route.fragment.RouteTest;
import com.brilabex.aura.search.fragment.AbstractSingleResultFragment;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.widget.WidgetDataProvider;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Kept so tests can rotate, save state and tear the activity down. mActivity is replaced
     * whenever a new controller is built.
     */
    private ActivityController<NaviNativeActivity> mApp;
    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        addMemo(MemoItem.EMemoType.memoFavorites, "Cafe Louvre", 50.0820, 14.4190);
        addMemo(MemoItem.EMemoType.memoFavorites, "Bakery Kolac", 50.0870, 14.4210);
    }

    private void start() {
        mApp = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        mActivity = mApp.get();
        CoreRun.settle();
    }

    private static void addMemo(MemoItem.EMemoType type, String name, double lat, double lon) {
        // The memo add and the nextMemoId increment happen together under the CoreState.class
        // lock, so each memo gets its own id. The address is the name followed by " street".
        synchronized (CoreState.class) {
            CoreState.memos.add(new CoreState.Memo(CoreState.nextMemoId++, type.getValue(), CoreState.fromDegrees(lat, lon),
                    name, name + " street", 5, 0));
        }
    }

    /** The favourites button of the map's toolbar. */
    private FavoritesFragment openFromMap() {
        mActivity.findViewById(R.id.notification_template_big_media_narrow).performClick();
        CoreRun.settle();
        return (FavoritesFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
    }

    private FavoritesFragment openFromMenu() {
        NavigationView menu = (NavigationView) mActivity.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.drawer_favorites, 0);
        CoreRun.settle();
        return (FavoritesFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
    }

    private static ListView bookmarks(FavoritesFragment favorites) {
        // The bookmarks list is the view tagged with Integer 0. findViewWithTag compares tags with
        // equals, so a new boxed 0 still matches.
        return (ListView) favorites.getView().findViewWithTag(Integer.valueOf(0));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Rows between the header and footer views that the adapter marks enabled are read as
        // bookmarks. Disabled rows are left out.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            if (list.getAdapter().isEnabled(i)) {
                names.add(((FavoritesItem) list.getItemAtPosition(i)).getDisplayName());
            }
        }
        return names;
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(com.brilabex.traffic.R.id.text1)).getText().toString();
    }

    private static void longClickRow(ListView list, int position) {
        // getChildAt counts from the first visible row, so the position is shifted by
        // getFirstVisiblePosition. The listener is then called directly with id 0.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, 0);
        CoreRun.settle();
    }

    /** Clicks the entry of the popup menu shown last. */
    private static void clickPopupItem(int id) {
        // Reads WindowManagerGlobal's mViews through reflection and takes the last window added,
        // which is the popup just opened.
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(FavoritesTest.class.getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> windows = ReflectionHelpers.getField(global, "mViews");
        ListView popup = findList(windows.get(windows.size() - 1));
        ListAdapter adapter = popup.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only MenuItem entries are compared, by item id. The first match is clicked and the
            // core settled.
            if (adapter.getItem(i) instanceof MenuItem && ((MenuItem) adapter.getItem(i)).getItemId() == id) {
                popup.performItemClick(null, i, 0);
                CoreRun.settle();
                return;
            }
        }
        throw new AssertionError("no popup entry " + id);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static void answerLatestDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputDialogEditText)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CoreRun.settle();
    }

    @Test
    public void theMapsFavouritesListBookmarksUnderHomeAndWorkAndAPickedOneOpensItsDriveScreen() {
        start();
        FavoritesFragment favorites = openFromMap();
        assertTrue(favorites.isVisible());
        ListView list = bookmarks(favorites);
        assertEquals(mActivity.getString(R.string.anui_search_fts_homework_set_home), text(list.findViewById(R.id.home_item)));
        assertEquals(mActivity.getString(R.string.anui_search_fts_homework_set_work), text(list.findViewById(R.id.work_item)));
        // The bookmarks are listed in the order they were added, after the home and work rows.
        assertEquals(List.of("Cafe Louvre", "Bakery Kolac"), names(list));

        // Position 3 is the second bookmark, Bakery Kolac, as the title asserted below shows.
        // Positions 2 and 4 hold the first and third bookmarks in the other tests.
        list.performItemClick(list.getChildAt(3), 3, 0);
        CoreRun.settle();

        // Picking a bookmark closes favourites and opens a single result on the overlay layer,
        // titled with the bookmark's name.
        Fragment result = Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay);
        assertTrue(String.valueOf(result), result instanceof AbstractSingleResultFragment);
        assertEquals("Bakery Kolac", result.getArguments().getString("title"));
        assertEquals(null, mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag"));

        // The bottom sheet's button closes the overlay and shows route selection.
        result.getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();
        assertNull(Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay));
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag").isVisible());
    }

    @Test
    public void turningThePhoneKeepsTheFavouritesWithTheEmptyListsWordBelowHomeAndWork() {
        // A second reset clears the two bookmarks setUp added, so the list shows its empty text.
        CoreState.reset(); // no bookmarks
        start();
        FavoritesFragment favorites = openFromMap();
        // In landscape, the empty-list text must end within the window height and must not overlap
        // the work row.
        RouteTest.turnTo(mApp, "+land");
        View word = RouteTest.findText(favorites.getView(), mActivity.getString(R.string.bookmarks_empty_text));
        Rect shown = NavigateTest.windowRect(word);
        assertTrue(shown.bottom <= mActivity.getWindow().getDecorView().getHeight());
        assertFalse(Rect.intersects(shown, NavigateTest.windowRect(bookmarks(favorites).findViewById(R.id.work_item))));
        RouteTest.turnTo(mApp, "+port");

        // Back in portrait, a finger tap on the toolbar's navigation button closes favourites.
        NavigateTest.fingerTap(mActivity, FragmentsTest.navigationButton((SToolbar) favorites.getView().findViewById(R.id.toolbar)));
        assertFalse(favorites.isAdded());
    }

    /** The system ends the app behind the favourites and starts it again from what it saved. */
    @Test
    public void theFavouritesMadeAgainAfterTheAppWasEndedListTheBookmarks() {
        start();
        openFromMap();
        Bundle saved = new Bundle();
        // Tears the activity down with its state saved into the bundle, as when the system ends
        // the app in the background. CoreState is not reset, so the bookmarks are still there for
        // the restored list.
        mApp.pause().saveInstanceState(saved).stop().destroy();
        CoreRun.settle();

        // setup(saved) hands the bundle to the new activity's create, and the favourites fragment
        // comes back under its tag.
        mApp = Robolectric.buildActivity(NaviNativeActivity.class).setup(saved);
        mActivity = mApp.get();
        CoreRun.settle();
        FavoritesFragment favorites = (FavoritesFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
        assertTrue(favorites.isVisible());
        assertEquals(List.of("Cafe Louvre", "Bakery Kolac"), names(bookmarks(favorites)));
    }

    @Test
    public void aBookmarkOffTheInstalledMapsOffersTheMapsInsteadOfDriving() {
        synchronized (CoreState.class) {
            // A bookmark at LongPosition.InvalidNativeLong becomes the third one, at list position
            // 4.
            CoreState.memos.add(new CoreState.Memo(CoreState.nextMemoId++, MemoItem.EMemoType.memoFavorites.getValue(),
                    LongPosition.InvalidNativeLong, "Atlantis", "", 5, 0));
        }
        start();
        FavoritesFragment favorites = openFromMap();
        ListView list = bookmarks(favorites);
        assertEquals("Atlantis", ((FavoritesItem) list.getItemAtPosition(4)).getDisplayName());

        list.performItemClick(list.getChildAt(4), 4, 0);
        CoreRun.settle();

        // Picking it keeps favourites open and shows a snackbar. The snackbar's action opens the
        // offline maps manager.
        assertTrue(favorites.isVisible());
        View action = mActivity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        action.performClick();
        CoreRun.settle();
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_manage_maps_offline").isVisible());
    }

    @Test
    public void theAddButtonStoresTheCurrentPositionUnderTheNameGiven() {
        // Full-text search is switched off before the activity starts.
        CoreState.ftsAvailable = false;
        start();
        // The vehicle is placed after start and settled, so a current position exists before the
        // add button is used.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        CoreRun.settle();
        FavoritesFragment favorites = openFromMenu();

        // The add button opens a chooser. Picking the current position leads to the name dialog,
        // which is answered with Gym.
        favorites.getView().findViewById(R.id.fab).performClick();
        CoreRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.setLocationCurrentPosition).performClick();
        CoreRun.settle();
        answerLatestDialog("Gym");

        // The new bookmark is listed first, ahead of the two older ones.
        assertEquals(List.of("Gym", "Cafe Louvre", "Bakery Kolac"), names(bookmarks(favorites)));
    }

    @Test
    public void aBookmarkIsRenamedRemovedMovedAndFilteredFromTheList() {
        start();
        FavoritesFragment favorites = openFromMenu();
        ListView list = bookmarks(favorites);

        // Position 2 is the first bookmark, Cafe Louvre.
        longClickRow(list, 2);
        clickPopupItem(R.id.favorites_context_menu_rename);
        answerLatestDialog("Cafe Slavia");
        assertEquals(List.of("Cafe Slavia", "Bakery Kolac"), names(list));

        PagerFavoritesFragment page = (PagerFavoritesFragment) favorites.getChildFragmentManager().getFragments().get(0);
        // drop(1, 2) on the page swaps the two bookmarks, as the order asserted next shows.
        page.drop(1, 2);
        CoreRun.settle();
        assertEquals(List.of("Bakery Kolac", "Cafe Slavia"), names(list));

        Toolbar toolbar = (Toolbar) favorites.getView().findViewById(com.brilabex.traffic.R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The lower-case query "sla" still matches Cafe Slavia, so filtering ignores case. The
        // header is hidden while a query is set and returns once the query is empty.
        search.setQuery("sla", false);
        CoreRun.settle();
        assertEquals(List.of("Cafe Slavia"), names(list));
        assertEquals(0, list.getHeaderViewsCount());
        search.setQuery("", false);
        CoreRun.settle();
        assertEquals(1, list.getHeaderViewsCount());

        // After the swap, position 2 holds Bakery Kolac. Removing it leaves Cafe Slavia in the
        // list and one memo in the core.
        longClickRow(list, 2);
        clickPopupItem(R.id.favorites_context_menu_remove);
        CoreRun.settle();
        assertEquals(List.of("Cafe Slavia"), names(list));
        assertEquals(1, CoreState.memos.size());
    }

    @Test
    public void removingHomeForgetsTheWidgetsHomeAndKeepsItsWork() {
        addMemo(MemoItem.EMemoType.memoHome, "Home", 50.10, 14.45);
        addMemo(MemoItem.EMemoType.memoWork, "Work", 50.05, 14.40);
        start();
        // Pushes the home and work places into the widget's data through its content provider
        // before favourites opens.
        mActivity.getContentResolver().call(WidgetDataProvider.getContentUri(), "updatePlacesData", null, null);
        FavoritesFragment favorites = openFromMenu();
        View home = bookmarks(favorites).findViewById(R.id.home_item);
        assertEquals(mActivity.getString(R.string.anui_dashboard_home), text(home));

        // Long-clicking the home row opens its popup. Removing home drops the widget's home key
        // from default preferences and keeps the work key, and the row goes back to the set-home
        // prompt.
        home.performLongClick();
        CoreRun.settle();
        clickPopupItem(R.id.home_work_remove);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        assertFalse(prefs.contains("widget_place_home_type"));
        assertTrue(prefs.contains("widget_place_work_type"));
        assertEquals(mActivity.getString(R.string.anui_search_fts_homework_set_home), text(home));
    }
}
