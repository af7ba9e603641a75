/*
 * Base class for each page of the favorites pager, a list fragment bound to a FavoritesAdapter and
 * a host FavoritesFragmentInterface that initFragment attaches before the fragment is added.
 * Between onViewCreated and onDestroyView the page is registered with its adapter as the loading
 * listener, and onDestroy releases the adapter's search reference. A tap is validated against the
 * map data and passed to the host's finish, while a long press opens a popup to remove, rename or
 * make a shortcut for an item. Drag-and-drop reorders items through the host, which then reloads
 * the page. The toolbar search filters the adapter on each change, and submitting it acts as a tap
 * on the first result. Subclasses supply the toolbar menu, the refresh request and popup changes.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ListFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.anytics.config.R;
import com.mobeta.android.dslv.DragSortListView;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.favorites.fragment.FavoritesFragmentInterface;
import com.brilabex.aura.favorites.pager.adapter.FavoritesAdapter;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.managemaps.fragment.OfflineManageMapsFragment;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.search.model.data.ListItem;
import com.brilabex.aura.search.model.data.RouteListItem;
import com.brilabex.aura.utils.ShortcutDialog;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.SPopupMenu;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

public abstract class PagerFavoritesFragment extends ListFragment implements AdapterView.OnItemLongClickListener, DragSortListView.DropListener, LoadingStateListener {

    /**
     * Set only by initFragment, not restored from saved state, and used for every action that
     * changes the stored favorites.
     */
    protected FavoritesFragmentInterface mFragmentInterface;
    protected DragSortListView mListView;
    protected STextView mEmptyTextView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected SearchView mSearchView;
    protected SmartProgressBar mSmartProgressBar;
    /**
     * closeContextActionBar finishes this mode when set; nothing shown here assigns it, so it
     * stays null unless a subclass sets it.
     */
    protected ActionMode mContextActionMode;

    /**
     * The interface and adapter are set on the instance, not in arguments, so they are not
     * restored when the system recreates the fragment; the host's pager makes its pages anew.
     */
    protected static PagerFavoritesFragment initFragment(PagerFavoritesFragment favoritesFragment, FavoritesAdapter favoritesAdapter, FavoritesFragmentInterface fragmentInterface, boolean firstLoaded){
        favoritesFragment.setFavoritesFragmentInterface(fragmentInterface);
        favoritesFragment.setListAdapter(favoritesAdapter);
        Bundle arguments = new Bundle();
        // Read and removed in onCreate, so the first-load work runs only once for this arguments
        // bundle.
        arguments.putBoolean("first_loaded", firstLoaded);
        favoritesFragment.setArguments(arguments);
        return favoritesFragment;
    }

    protected void setFavoritesFragmentInterface(FavoritesFragmentInterface fragmentInterface){
        mFragmentInterface = fragmentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        FavoritesAdapter localAdapter = (FavoritesAdapter) getListAdapter();

        // Removing the key keeps a later onCreate with the same arguments from repeating this. The
        // core search is initialised only when the page has its data permission, but the host is
        // told of the first page in either case.
        if(bundle.getBoolean("first_loaded")){
            bundle.remove("first_loaded");
            if (this.hasPermission()) {
                localAdapter.reinitializeCoreSearch();
            }
            mFragmentInterface.onFirstFragmentCreated(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CrashlyticsHelper.logDebug(getClass().getName(), "create view " + getClass().getName());
        View rootView = inflater.inflate(R.id.scrollIndicatorDown, container, false);
        mEmptyTextView = (STextView) rootView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.emptyTextView);
        mSmartProgressBar = (SmartProgressBar) rootView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.smartProgressBar);
        mListView = (DragSortListView) rootView.findViewById(android.R.id.list);
        // The drag-sort list reports drops to drop and long presses to onItemLongClick on this
        // fragment.
        mListView.setDropListener(this);
        mListView.setOnItemLongClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favoritesSwipeRefreshLayout);
        // Pull-to-refresh is turned off; reloads go through requestRefresh instead.
        mSwipeRefreshLayout.setEnabled(false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every page passes here, also one that makes its own view; onDestroyView unregisters.
        ((FavoritesAdapter) getListAdapter()).registerFavoritesLoadedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CrashlyticsHelper.logDebug(getClass().getName(), "destroy view " + getClass().getName());
        ((FavoritesAdapter) getListAdapter()).unregisterFavoritesLoadedListener(this);

        NaviNativeActivity.hideKeyboard(getView()); // If view still having focus lets hide keyboard
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's hold on its search object once the fragment itself is gone, after
        // the view-level listener was already removed in onDestroyView.
        super.onDestroy();
        ((FavoritesAdapter) getListAdapter()).destroySearchObjectReference();
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        FavoritesItem selectedFavoriteItem = (FavoritesItem) listView.getItemAtPosition(position);
        // A null item, such as a header row, is ignored; an invalid position shows the missing-map
        // snackbar instead of finishing.
        if (selectedFavoriteItem != null && hasValidPosition(v, selectedFavoriteItem)) {
            mFragmentInterface.finish(selectedFavoriteItem);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                   long id) {
        /* Only item views without a tag get the context popup */

        if (view.getTag() != null) {
            // Tagged views still consume the long press, so they get neither the popup nor the
            // normal long-click behaviour.
            return true;
        }

        final SPopupMenu itemPopup = new SPopupMenu(view.getContext(), view, 0, 0, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.style.PopupMenu);
        final FavoritesItem selectedItem = (FavoritesItem) mListView.getItemAtPosition(position);
        itemPopup.inflate(R.integer.status_bar_notification_info_maxnum);
        // Lets the subclass change the inflated menu before it is shown, for example to remove
        // entries that do not apply to its items.
        updateItemLongClickPopup(selectedItem, itemPopup);

        itemPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favorites_context_menu_remove:
                        delete(position);
                        break;
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favorites_context_menu_rename:
                        rename(position);
                        break;
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.favorites_context_menu_shortcut:
                        // Route items become route shortcuts and all other items favorites
                        // shortcuts, both at the item's position and under its display name.
                        MemoItem.EMemoType memoType =  selectedItem instanceof RouteListItem ? MemoItem.EMemoType.memoRoute : MemoItem.EMemoType.memoFavorites;
                        ShortcutDialog.createShortcut(getContext(), selectedItem.getDisplayName(), memoType, selectedItem.getLongPosition());
                        break;
                    default:
                        // Unknown ids return false so the click is not consumed; the three handled
                        // actions return true.
                        return false;
                }
                return true;
            }
        });
        itemPopup.show();

        return true;
    }

    protected abstract void updateItemLongClickPopup(FavoritesItem destinationListItem, SPopupMenu itemPopup);

    private void rename(int position) {
        final FavoritesItem selectedItem = (FavoritesItem) mListView.getItemAtPosition(position);
        InputDialogFragment renameDialog = InputDialogFragment.newInstance(getActivity(),
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_favorites_rename,
                selectedItem.getDisplayName().trim(),
                new InputDialogFragment.DialogFragmentClickListener() {
                    @Override
                    public void onPositiveButtonClicked(Editable text) {
                        String strNewName = text.toString();
                        // Route names keep the old length: longer input is cut and shorter input
                        // padded with spaces. With an old name of 6 characters, "Home" becomes
                        // "Home  " and "Weekend" becomes "Weeken".
                        if(selectedItem instanceof RouteListItem){
                            int oldNameLen = selectedItem.getDisplayName().length();
                            if(strNewName.length() > oldNameLen){
                                strNewName = strNewName.substring(0, oldNameLen);
                            }else{
                                strNewName = padRight(strNewName, oldNameLen);
                            }
                        }
                        // The host renames by memo id, then a refresh rebuilds the list instead of
                        // editing the row in place.
                        mFragmentInterface.onRenameItem(selectedItem.getMemoId(), strNewName);
                        mFragmentInterface.requestRefresh(0);
                    }
                });
        renameDialog.show(getFragmentManager(), "rename_favourite");
    }

    private static String padRight(String s, int n) {
        // The "-" flag left-aligns s in a field n characters wide, so n=6 turns "ab" into "ab"
        // plus four spaces; longer strings are not cut here.
        return String.format("%-" + n + "s", s);
    }

    protected boolean delete(int position) {
        final FavoritesItem selectedItem = (FavoritesItem) mListView.getItemAtPosition(position);

        boolean wasDeleted = false;
        if (selectedItem != null) {
            // The host decides whether the item was removed; only then is the adapter row dropped.
            if (mFragmentInterface.onDeleteItem(selectedItem)) {
                FavoritesAdapter favsAdapter = (FavoritesAdapter) mListView.getInputAdapter();
                // List positions include header rows, the adapter's do not: position 3 with 1
                // header deletes adapter index 2.
                favsAdapter.deleteAtPosition(position - mListView.getHeaderViewsCount());
                wasDeleted = true;
            }
        }
        return wasDeleted;
    }

    @Override
    public void onLoadingError() {

    }

    @Override
    public void onNoItemsLoaded() {

    }

    @Override
    public void drop(int from, int to) {
        // A drop onto the same position changes nothing and triggers no refresh.
        if (from != to) {
            FavoritesAdapter favsAdapter = (FavoritesAdapter) mListView.getInputAdapter();
            final FavoritesItem fromItem = (FavoritesItem) favsAdapter.getItem(from);
            final FavoritesItem toItem = (FavoritesItem) favsAdapter.getItem(to);

            // The host reorders by memo ids rather than indices, and the refresh reloads the list
            // in the new order instead of moving the row locally.
            mFragmentInterface.onReorderItem(fromItem.getMemoId(), toItem.getMemoId());
            requestRefresh();
        }
    }

    public void onUpdateToolbar(SToolbar toolbar) {
        // The menu is cleared before inflating so repeated calls, as the pager switches pages, do
        // not stack items from several pages.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(getToolbarMenu());

        MenuItem searchMenuItem = toolbar.getMenu().findItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_search);
        // Pages whose menu has no search item keep any earlier mSearchView, which
        // onLoadingFinished in a subclass reads for filter text.
        if (searchMenuItem != null) {
            mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
            mSearchView.setImeOptions(268435456);
            mSearchView.setOnQueryTextListener(getQueryTextChangeListener());
        }
    }

    protected SearchView.OnQueryTextListener getQueryTextChangeListener() {
        return new OnFavoritesQueryTextListener();
    }

    protected class OnFavoritesQueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {

            final ListView listView = PagerFavoritesFragment.this.getListView();
            /* Check if there is any item available */
            if (listView.getCount() > 0 && !query.isEmpty()) {
                /* Hide the keyboard */
                NaviNativeActivity.hideKeyboard(mSearchView.getWindowToken());

                /* Invoke the first item for search result */
                int firstPosition = getFirstItemPosition(listView);
                // Treats the submit as a tap on the first non-header row, which goes through the
                // same position check and finish as a real tap.
                PagerFavoritesFragment.this.onListItemClick(listView,
                        listView.getChildAt(firstPosition), firstPosition, 0);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            ((FavoritesAdapter) getListAdapter()).query(newText);
            return true;
        }
    }

    protected int getFirstItemPosition(ListView v) {
        // Header rows come first in the list, so the header count is the first item position;
        // subclasses may step further.
        return v.getHeaderViewsCount();
    }

    protected abstract int getToolbarMenu();

    protected abstract void requestRefresh();

    public void closeContextActionBar() {
        if(mContextActionMode != null) {
            mContextActionMode.finish();
        }
    }

    public boolean hasPermission() {
        // Pages without a permission requirement always report access; the contacts page overrides
        // this with its cached state.
        return true;
    }

    protected boolean hasValidPosition(View v, LongPosition longPosition) {
        // A position failing the native check shows the missing-map snackbar and is rejected.
        if (!PositionInfo.nativeHasNavSel(longPosition)) {
            makeDownloadMapSnack(v);
            return false;
        }

        return true;
    }

    protected boolean hasValidPosition(View v, ListItem listItem) {
        // Route items are checked by their itinerary path, every other item by the position of its
        // map selection.
        boolean hasValidPos = (listItem instanceof RouteListItem) ? RouteManager.nativeItinerarHasValidPos(((RouteListItem)listItem).getItinerarPath())
                                                                  : PositionInfo.nativeHasNavSel(listItem.getMapSel().getPosition());
        if (!hasValidPos) {
            makeDownloadMapSnack(v);
            return false;
        }
        return true;
    }

    private void makeDownloadMapSnack(View v) {
        // With no view, such as after the view is destroyed, the rejection happens silently.
        if (v != null) {
            final Activity activity = getActivity();
            Snackbar.make(v, ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_snackbar_download_missing_map), Snackbar.LENGTH_LONG)
                    .setAction(ResourceManager.getCoreString(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_fts_snackbar_go_to_maps), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action opens the offline map manager on the dashboard layer and
                            // adds it to the back stack, so back returns to the favorites.
                            Fragments.getBuilder(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
                                    .forClass(OfflineManageMapsFragment.class)
                                    .withTag("fragment_manage_maps_offline")
                                    .addToBackStack(true)
                                    .setData(OfflineManageMapsFragment.getOpenData())
                                    .add();
                        }
                    })
                    .show();
        }
    }
}
