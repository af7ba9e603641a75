/*
 * Lets the user pick a point on the map as a home, work or favorite location. The location type
 * comes from the "location_type" argument. The bubble layout reports each shown bubble through
 * onBubbleShown, which stores it and refreshes the toolbar menu so the confirm action is enabled
 * only while a bubble exists. Confirming through the menu item or the bubble icon goes through
 * setSelectedLocation, which hands the selection to a SelectLocationResultCallback. Tapping the
 * bubble body opens a detail screen on the overlay layer with the same callback. The base layer is
 * hidden in onCreate and shown again in onDestroy.
 */
package com.brilabex.aura.favorites.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.bubble.BubbleManager;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.PoiDetailsInfo;
import com.brilabex.aura.poi.detail.SelectionPoiDetailFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.data.SearchManager;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.WndManager;
import com.brilabex.aura.views.viewgroup.BubbleLayout;

public class SelectLocationFromMapFragment extends AbstractScreenFragment implements BubbleManager.OnBubbleClickListener, BubbleManager.OnBubbleShownListener {

    /**
     * Last bubble reported by the bubble layout. It stays null until one is shown, and it gates
     * both the confirm menu item and onOptionsItemSelected.
     */
    private BubbleInfo mBubbleInfo;
    private BubbleLayout mBubbleLayout;
    /**
     * Memo slot the picked location is for. It drives the toolbar title, the name passed to the
     * callback and whether the favorite duplicate check runs.
     */
    private MemoItem.EMemoType mLocationType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mLocationType = arguments.getParcelable("location_type");
        }
        // Missing arguments or a missing type both end here, triggering the home action.
        if (mLocationType == null) {
            performHomeAction();
        }

        // Paired with the showLayer call in onDestroy, so the base layer stays hidden for the
        // fragment's whole lifetime, not just while its view exists.
        Fragments.hideLayer(getActivity(), R.id.layer_base);
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);

        // Only these three types set a title. Any other type keeps whatever title the superclass
        // setup gave.
        switch (mLocationType) {
            case memoHome:
                toolbar.setTitle(R.string.anui_actionBar_addHome);
                break;
            case memoWork:
                toolbar.setTitle(R.string.anui_actionBar_addWork);
                break;
            case memoFavorites:
                toolbar.setTitle(R.string.anui_actionBar_addFavorite);
            	break;
        }

        // Routes toolbar invalidation back to onPrepareOptionsMenu, so invalidateMenu in
        // onBubbleShown re-evaluates the confirm item's enabled state.
        toolbar.setOnMenuInvalidateListener(new SToolbar.OnInvalidatedMenuListener() {
            @Override
            public void onMenuInvalidated(Menu menu) {
                onPrepareOptionsMenu(menu);
            }
        });
        toolbar.inflateMenu(com.apolo.ads.admobsdk.R.style.Base_TextAppearance_AppCompat_SearchResult_Title);
        // Forwards toolbar item clicks to this fragment's onOptionsItemSelected, where the confirm
        // action is handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any existing map selection before inflating, so picking starts with no bubble
        // shown.
        WndManager.nativeClearMapSelectionAsync();

        return inflater.inflate(R.layout.fragment_select_from_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBubbleLayout = (BubbleLayout) view;

        // mBubbleInfo is a field, so it outlives view recreation, for example when coming back
        // from the detail screen. Showing its selection again restores the bubble on the map.
        if (mBubbleInfo != null) {
            SearchManager.nativeShowOnMapAsync(mBubbleInfo.getSelection());
        }

        mBubbleLayout.registerOnBubbleShownListener(this);
        mBubbleLayout.setOnBubbleClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mBubbleLayout.unregisterOnBubbleShownListener(this);
        // Removes the pin by showing the empty selection when the view goes away.
        MapControlsManager.nativeShowPinAsync(MapSelection.EMPTY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Fragments.showLayer(getActivity(), R.id.layer_base);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem setLocationMenu = menu.findItem(R.id.action_locationFromMap);
        // Before onViewCreated the bubble layout is null, and the item keeps its inflated state.
        if (setLocationMenu != null && mBubbleLayout != null) {
            setLocationMenu.setEnabled(mBubbleInfo != null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_locationFromMap && mBubbleInfo != null) {
            setSelectedLocation(mBubbleInfo);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setSelectedLocation(final BubbleInfo selection) {
        // A null bubble or one holding the empty selection does nothing.
        if (selection != null && !MapSelection.EMPTY.equals(selection.getSelection())) {
            if (mLocationType == MemoItem.EMemoType.memoFavorites) {
                // An already-favorite position only shows a toast, and no dialog opens.
                if (MemoManager.nativeIsItemFavorite(selection.getLongPosition())) {
                    SToast.makeText(getActivity(), R.string.anui_favorites_already_set, Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is prefilled with the bubble label. The text confirmed by the
                    // user becomes the favorite's name.
                    final InputDialogFragment setFavouriteDialog = InputDialogFragment.newInstance(
                            getActivity(),
                            R.string.anui_favorites_addFavorite,
                            selection.getLabel(),
                            new InputDialogFragment.DialogFragmentClickListener() {
                                @Override
                                public void onPositiveButtonClicked(Editable text) {
                                    final String name = text.toString();
                                    final SelectLocationResultCallback callback =
                                            retrieveCallback(SelectLocationResultCallback.class, false);
                                    if (callback != null) {
                                        // The category is looked up natively from the bubble id
                                        // and passed along with the typed name.
                                        callback.onLocationResult(selection.getSelection(), mLocationType,
                                                PoiDetailsInfo.nativeGetPoiCategory(selection.getId()), name);
                                    }
                                }
                            });
                    setFavouriteDialog.showDialog(getActivity());
                }
            } else {
                final SelectLocationResultCallback callback =
                        retrieveCallback(SelectLocationResultCallback.class, false);
                if (callback != null) {
                    // Home and work get a fixed localized name, while any other type reaches the
                    // callback with a null name. The category is always 0 on this path.
                    String name = null;
                    switch (mLocationType) {
                        case memoHome:
                            name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_home);
                            break;
                        case memoWork:
                            name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_work);
                            break;
                    }
                    callback.onLocationResult(selection.getSelection(), mLocationType, 0, name);
                }
            }
        }
    }

    @Override
    public void onBubbleShown(BubbleInfo info) {
        // Each shown bubble replaces the previous one. The menu is only refreshed once the toolbar
        // exists.
        mBubbleInfo = info;

        if (mToolbar != null) {
            mToolbar.invalidateMenu();
        }
    }

    @Override
    public void onIconClick(BubbleInfo bubbleInfo) {
        // Tapping the icon confirms directly, the same way the enabled menu item does.
        setSelectedLocation(bubbleInfo);
    }

    @Override
    public void onBubbleClick(BubbleInfo bubbleInfo) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Packs id, selection, label and location type, so the detail screen can confirm the
            // same location itself.
            final Bundle poiData = new Bundle();
            poiData.putLong("poi_id", bubbleInfo.getId());
            poiData.putParcelable("poi_sel", bubbleInfo.getSelection());
            poiData.putString("poi_title", bubbleInfo.getLabel());
            poiData.putParcelable("poi_select_type", mLocationType);

            // Replaces the overlay layer and adds to the back stack, so Back returns to map
            // picking. The detail screen gets the same result callback.
            Fragments.getBuilder(activity, R.id.layer_overlay)
                    .forClass(SelectionPoiDetailFragment.class)
                    .withTag("fragment_poi_detail_tag")
                    .addToBackStack(true)
                    .setData(poiData)
                    .setCallback(retrieveCallback(SelectLocationResultCallback.class, false))
                    .replace();
        }
    }
}
