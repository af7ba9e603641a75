/*
 * Shows the device contacts as one page of the favorites pager and turns a tapped contact into a
 * chosen destination. Access depends on the READ_CONTACTS runtime permission: the cached
 * mHasPermission flag is refreshed before the base onCreate reads it, and a request is made
 * whenever the page is visible without it. A denied result swaps in a permission view whose button
 * either asks again or opens the system settings, with the result re-checked in onResume. A
 * contact with several addresses first opens an address picker, and the chosen address is resolved
 * on a background task and handed to the host only if the base class accepts its position. Toolbar
 * items re-sort the list, and adapter loading callbacks drive the progress bar and empty
 * indicators.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.anytics.config.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.favorites.fragment.FavoritesFragmentInterface;
import com.brilabex.aura.favorites.pager.adapter.ContactsAdapter;
import com.brilabex.aura.favorites.pager.adapter.FavoritesAdapter;
import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.SPopupMenu;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.Map;

public class ContactsFragment extends PagerFavoritesFragment
{
    private ListView mContactsList;
    private View mPermissionDeniedView;
    /**
     * Starts true so calls to hasPermission made before onCreate, such as an early
     * setUserVisibleHint, trigger no request; onCreate replaces it with the real permission state.
     */
    private boolean mHasPermission = true;
    /**
     * Set only when the user is sent to the settings screen, so onResume re-checks the permission
     * once on return and then clears the flag.
     */
    private boolean mPermissionProcessStarted = false;
    /**
     * True when the last denial came with no rationale allowed, which switches the denied-view
     * button from a new request to opening the settings screen.
     */
    private boolean mIsNeverAskAgain = false;
    private Toolbar.OnMenuItemClickListener mMenuItemClickListener;

    /**
     * Pairs a new contacts page with a ContactsAdapter built on the host's context; initFragment
     * then attaches the host interface, adapter and first-load flag.
     */
    public static PagerFavoritesFragment newInstance(FavoritesFragmentInterface fragmentInterface, boolean isFirstLoaded) {
        PagerFavoritesFragment favoritesFragment = new ContactsFragment();
        FavoritesAdapter<ContactListItem> listAdapter = new ContactsAdapter(fragmentInterface.getContext());

        return initFragment(favoritesFragment, listAdapter, fragmentInterface, isFirstLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because the base onCreate calls hasPermission() to
        // decide whether the adapter's core search may be initialised on first load.
        checkContactsPermission();
        if (getUserVisibleHint() && !hasPermission()) {
            requestContactsPermission();
        }
        super.onCreate(savedInstanceState);
    }

    private boolean checkContactsPermission() {
        return mHasPermission = PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_CONTACTS);
    }

    private void requestContactsPermission() {
        // The request code must match the case in onRequestPermissionsResult, which is the only
        // place the answer is handled.
        requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 42);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this page, so a user who declined earlier is asked again each
        // time the contacts page is shown while access is still missing.
        if (isVisibleToUser && !hasPermission()) {
            requestContactsPermission();
        }
    }

    @Override
    protected void requestRefresh() {
        mFragmentInterface.requestRefresh(2);
    }

    @Override
    protected int getToolbarMenu() {
        return R.integer.cancel_button_image_alpha;
    }

    @Override
    public void onUpdateToolbar(SToolbar toolbar) {
        super.onUpdateToolbar(toolbar);

        // The listener is created and set on the toolbar only on the first call; later calls only
        // re-inflate the menu through the base method. The click handler consumes every item,
        // sorting by full name or by last name for the two sort ids.
        if (mMenuItemClickListener == null) {
            mMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    final int id = item.getItemId();
                    if (id == com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_sort_fullname) {
                        ContactsFragment.this.setSort(true);
                    }
                    else if (id == com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_sort_lastname) {
                        ContactsFragment.this.setSort(false);
                    }
                    return true;
                }
            };
            toolbar.setOnMenuItemClickListener(mMenuItemClickListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds its own layout instead of calling the base onCreateView, so it fills
        // mEmptyTextView and mSmartProgressBar itself; the base's drag-sort list and swipe layout
        // are not set up for this page.
        View v = inflater.inflate(R.id.topPanel, container, false);

        mContactsList = (ListView) v.findViewById(android.R.id.list);
        mEmptyTextView = (STextView) v.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.emptyTextView);
        mSmartProgressBar = (SmartProgressBar) v.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.smartProgressBar);
        // The progress bar's empty state uses this message and image; onLoadingFinished shows it
        // when the contacts load empty with no search text.
        mSmartProgressBar.setEmptyTextAndImageRes(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_smartprogressbar_emptyContMessage,
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.ic_sad_pin);

        /* Enable fast scrolling and enable alayws visible abaility of the scroller */
        mContactsList.setFastScrollEnabled(true);
        mContactsList.setFastScrollAlwaysVisible(true);
        mContactsList.setTag(2);

        mPermissionDeniedView = v.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.permissionDeniedLayout);
        mPermissionDeniedView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.permissionDeniedButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a never-ask-again denial the system dialog no longer appears, so the app
                // settings screen is opened instead and onResume picks up any change.
                if(mIsNeverAskAgain){
                    mPermissionProcessStarted = true;
                    PermissionUtils.openPermissionScreen(getContext(), true,
                            ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_permissions_contacts_toast_text));
                }else{
                    requestContactsPermission();
                }
            }
        });

        return v;
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        ContactListItem selectedItem = (ContactListItem) listView.getItemAtPosition(position);
        // A single-address contact is resolved at once; otherwise the picker stores the chosen
        // index on the item with setRequestedAddress before the same resolution runs.
        if (selectedItem.hasOnlyOneAddress()) {
            ensurePositionAndFinish(selectedItem);
        }
        else {
            showPickerDialog(selectedItem);
        }
    }

    @Override
    protected void updateItemLongClickPopup(FavoritesItem destinationListItem, SPopupMenu itemPopup) {
        /* Contacts keep the long-click popup unchanged */
    }

    private void ensurePositionAndFinish(final ContactListItem item) {
        Activity activity = getActivity();
        // Skips the work when the fragment has no live activity, since the task builds a
        // ProgressDialog on it.
        if (activity != null && !activity.isFinishing()) {
            AsyncTaskHelper.execute(new AsyncTask<Void, Void, MapSelection>() {
                private ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    progressDialog = new ProgressDialog(getActivity());
                    // The dialog cannot be cancelled, so the user waits while getMapSel runs off
                    // the UI thread and cannot start a second selection meanwhile.
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_search_searching));
                    progressDialog.show();
                }

                @Override
                protected MapSelection doInBackground(Void... params) {

                    return item.getMapSel();
                }

                @Override
                protected void onPostExecute(MapSelection mapSel) {
                    progressDialog.dismiss();
                    // hasValidPosition shows the missing-map snackbar on failure, so the host's
                    // finish is called only for a position it accepts.
                    if (hasValidPosition(getView(), mapSel.getPosition())) {
                        mFragmentInterface.finish(item);
                    }
                }
            });
        }
    }

    /**
     * fullName true sorts by full name and false by last name, matching the two toolbar items. The
     * preference is saved and the section headers rebuilt before the adapter is re-sorted with the
     * matching comparator.
     */
    private void setSort(boolean fullName) {
        ContactsAdapter adapter = (ContactsAdapter) getListAdapter();
        adapter.saveSortPreference(fullName);
        adapter.recreateHeaders();
        adapter.sort(ContactListItem.getComparator(fullName));
    }

    private void showPickerDialog(final ContactListItem contactListItem) {
        // The list shows one description per address; the tapped row index becomes the requested
        // address and then goes through the same background resolution as a single-address
        // contact.
        new CustomDialogFragment.Builder(getActivity())
                .title(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_favorites_selectContact)
                .simpleListAdapter(contactListItem.getAddressDescriptions(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        contactListItem.setRequestedAddress(which);
                        ensurePositionAndFinish(contactListItem);
                    }
                })
                .build().showAllowingStateLoss("dialog_address_picker");
    }

    @Override
    public void onLoadingStarted() {
        mSmartProgressBar.start();
    }

    @Override
    public void onFirstNonEmptyTick() {
        mSmartProgressBar.stopAndCrossfadeWith(mContactsList);
    }

    @Override
    public void onLoadingFinished(boolean isAdapterEmpty) {
        // Tracks a "Favorites" event tagged with the Contacts screen each time a load finishes,
        // whether or not anything was loaded.
        InfinarioAnalyticsLogger.getInstance(getActivity()).track("Favorites", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("Screen ID", "Contacts");
            }
        });
        // Filtering means a search view exists and holds non-empty text; only then is an empty
        // adapter blamed on the query instead of on having no contacts.
        boolean isUserFiltering = mSearchView != null && !TextUtils.isEmpty(mSearchView.getQuery());

        if (isAdapterEmpty) {
            /*
             * If adapter is empty we must decide from search field content if it's because
             * search has nothing similar to that input string in adapter, OR loaded data is truly empty.
             */
            if (isUserFiltering) {
                mEmptyTextView.setVisibility(View.VISIBLE);
                mSmartProgressBar.setVisibility(View.GONE);
            }
            else {
                mEmptyTextView.setVisibility(View.GONE);
                mSmartProgressBar.setVisibility(View.VISIBLE);
                mSmartProgressBar.showEmpty();
            }
        }
        else {
            /* Adapter is not empty, just make all empty indicators gone */
            mEmptyTextView.setVisibility(View.GONE);
            mSmartProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFirstItemPosition(ListView v) {
        // The base result is the header count, the first non-header position. With 1 header and 3
        // child views, 3 > 2 so the result becomes 2; with only 2 child views it stays 1.
        int firstPosition = super.getFirstItemPosition(v);

        /* Check whether there is any visible item after header */
        if (v.getChildCount() > firstPosition + 1) {
            firstPosition++;
        }
        return firstPosition;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag was set when the settings screen was opened; it is cleared whether or not
        // access was granted, so only one check happens per trip.
        if(mPermissionProcessStarted){
            if(checkContactsPermission()){
                onPermissionRequestSuccessful();
            }
            mPermissionProcessStarted = false;
        }
    }

    /**
     * Marks access as granted, asks the host to reload this page's data and hides the
     * permission-denied view.
     */
    private void onPermissionRequestSuccessful() {
        mHasPermission = true;
        requestRefresh();
        UiUtils.makeViewVisible(mPermissionDeniedView, false, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 42: {
                // An empty grantResults array means the request was interrupted and is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionRequestSuccessful();
                }
                else {
                    // After a denial, a false rationale answer is read as never-ask-again, which
                    // changes what the denied-view button does.
                    mIsNeverAskAgain = !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
                    // The denied view exists only once onCreateView has run; the progress bar
                    // crossfades into it so it replaces the loading or empty indicator.
                    if (mPermissionDeniedView != null) {
                        mSmartProgressBar.stopAndCrossfadeWith(mPermissionDeniedView);
                        mSmartProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPermission() {
        // Returns the cached flag last set by checkContactsPermission or a granted result, not a
        // fresh system check.
        return mHasPermission;
    }
}
