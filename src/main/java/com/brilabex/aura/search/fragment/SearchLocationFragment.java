/*
 * Lets the user pick a search result as their home, work or a favorite location and hands it back
 * through a SelectLocationResultCallback. onCreate reads the location type from the fragment
 * arguments. The set-location menu item is enabled only once the route data is ready. When it is
 * tapped, the current list item is sent to the callback either directly, with a fixed localized
 * name, or after a naming dialog for favorites. Search history is turned off for this screen.
 */
package com.brilabex.aura.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.apolo.ads.admobsdk.R;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallback;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.poi.PoiManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.ListItem;

public class SearchLocationFragment extends SearchOnRouteFragment {

    /**
     * Read from the arguments in onCreate; it chooses the branch in onOptionsItemSelected and is
     * passed unchanged to every callback call.
     */
    private MemoItem.EMemoType mLocationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // Read under the key "arg_type"; when the fragment has no arguments the field keeps
            // its default null.
            mLocationType = (MemoItem.EMemoType) args.getParcelable("arg_type");
        }
    }

    @Override
    protected int getMenuResId() {
        return R.style.Base_TextAppearance_AppCompat_Large_Inverse;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // This runs on every menu preparation, so the item's enabled state follows
        // mTmpRouteData.isRouteReady() each time; a menu without this item is skipped.
        final MenuItem setLocationItem = menu.findItem(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_set_location);
        if (setLocationItem != null) {
            setLocationItem.setEnabled(mTmpRouteData.isRouteReady());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.action_set_location) {
            // With no current item the event goes on to super instead of being consumed here.
            final ListItem listItem = mLocationData.getCurrentItem();
            if (listItem != null) {
                // The callback may be null; home and work then deliver nothing, yet the event is
                // still consumed by the return true below.
                final SelectLocationResultCallback callback = retrieveCallback(SelectLocationResultCallback.class);

                // Types other than the three listed do nothing here but still return true.
                switch (mLocationType) {
                    case memoHome:
                        if (callback != null) {
                            final String locationName = ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_dashboard_home);
                            // Every callback call in this file passes 0 as the third argument; the
                            // name is the localized home string.
                            callback.onLocationResult(listItem.getMapSel(), mLocationType, 0, locationName);
                        }
                        break;

                    case memoWork:
                        if (callback != null) {
                            final String locationName = ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_dashboard_work);
                            callback.onLocationResult(listItem.getMapSel(), mLocationType, 0, locationName);
                        }
                        break;

                    case memoFavorites:
                        handleActionFavourite(listItem, callback);
                        break;
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean shouldEnableHistory() {
        return false;  // Do not enable history in SearchLocationFragment
    }

    /**
     * Blocks adding a place that is already a favorite; otherwise asks for a name and reports the
     * result only when the dialog is confirmed.
     */
    private void handleActionFavourite(final ListItem item, final SelectLocationResultCallback callback) {
        // The native favorite check is keyed by the item's long position, the same key used below
        // for the POI description.
        if (MemoManager.nativeIsItemFavorite(item.getLongPosition())) {
            SToast.makeText(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_favorites_already_set, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog opens pre-filled with the POI description, so the user can keep or edit
            // it before confirming.
            final InputDialogFragment setFavouriteDialog = InputDialogFragment.newInstance(getActivity(),
                    com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_favorites_addFavorite, PoiManager.nativeGetPoiDescription(item.getLongPosition()), new InputDialogFragment.DialogFragmentClickListener() {
                        @Override
                        public void onPositiveButtonClicked(Editable input) {
                            if (callback != null) {
                                // The name sent is whatever text is in the input when the positive
                                // button is pressed; cancelling the dialog sends nothing.
                                callback.onLocationResult(item.getMapSel(), mLocationType, 0, input.toString());
                            }
                        }
                    });

            setFavouriteDialog.showDialog(getActivity());
        }
    }
}
