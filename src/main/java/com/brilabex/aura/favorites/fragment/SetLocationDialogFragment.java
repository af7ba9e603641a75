/*
 * Shows a dialog for choosing the location of a home, work or favorite memo in one of three ways:
 * by address search, by picking on the map, or by taking the last valid current position.
 * newInstance puts the memo type into the arguments and the result callback into a field. onCreate
 * reads the type back and picks the title, and onCreateDialog wires up the three options. The
 * search and map options open another fragment in the overlay layer, hand it the same callback and
 * dismiss this dialog. The current-position option reports to the callback directly or, for
 * favorites, first asks for a name.
 */
package com.brilabex.aura.favorites.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.fragments.AbstractDialogFragment;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.search.fragment.SearchLocationFragment;
import com.brilabex.aura.settings.data.SettingsManager;

public class SetLocationDialogFragment extends AbstractDialogFragment {

    // Arguments
    private MemoItem.EMemoType mType;
    /**
     * Stays null for any memo type other than home, work and favorites, and onCreateDialog then
     * shows no title.
     */
    private String mTitle;

    // Result callback
    private SelectLocationResultCallback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            // Read under the same "arg_type" key that newInstance writes.
            mType = (MemoItem.EMemoType) extras.getParcelable("arg_type");
        }
        if (mType == null) {
            // Forbid opening fragment with no parameters
           dismiss();
           // Returning here matters because a switch on a null enum throws a NullPointerException.
           return;
        }

        switch (mType) {
        case memoHome:
            mTitle = ResourceManager.getCoreString(getActivity(), R.string.anui_search_fts_homework_set_home);
            break;
        case memoWork:
            mTitle = ResourceManager.getCoreString(getActivity(), R.string.anui_search_fts_homework_set_work);
            break;
        case memoFavorites:
            mTitle = ResourceManager.getCoreString(getActivity(), R.string.anui_home_work_setFavoriteTitle);
            break;
        default:
            // Keep mTitle null
            break;
        }
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        if (mTitle != null) {
            builder.setTitle(mTitle);
        }

        final View content = inflater.inflate(R.layout.set_location_dialog, null);

        content.findViewById(R.id.setLocationSearchAddress).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Two asynchronous lookups are chained, FTS availability first and then the
                // installed map count. The new fragment is opened only in the innermost result, so
                // both values are known by then. With FTS the full-text search fragment gets the
                // search flags; without it, SearchLocationFragment gets the memo type instead.
                BrilabexHelper.isFTSAvailableAsync(new ObjectHandler.ResultListener<Boolean>() {
                    @Override
                    public void onResult(final Boolean isFTSAvailable) {
                        ComponentManager.nativeGetInstalledMapCountAsync(new ObjectHandler.ResultListener<Integer>() {
                            @Override
                            public void onResult(Integer installedMapCount) {
                                Bundle bundle = new Bundle();
                                if (isFTSAvailable) {
                                    bundle.putBoolean("select_from_map_search", true);
                                    // An installed count of 0 gives false, and any positive count
                                    // gives true.
                                    bundle.putBoolean("HAS_INSTALLED_MAP", installedMapCount.intValue() > 0);
                                } else {
                                    bundle.putParcelable("arg_type", mType);
                                }

                                // The same callback is passed on, so the opened fragment can
                                // report to whoever created this dialog. Adding to the back stack
                                // lets Back return from it.
                                Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                                        .forClass(isFTSAvailable ? FullTextSearchFragment.class : SearchLocationFragment.class)
                                        .withTag("fragment_search_location_tag")
                                        .addToBackStack(true)
                                        .setData(bundle)
                                        .setCallback(mCallback)
                                        .replace();

                                dismiss();
                            }
                        });
                    }
                });
            }
        });
        content.findViewById(R.id.setLocationFromMap).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The map fragment takes the memo type under "location_type", not "arg_type".
                bundle.putParcelable("location_type", mType);

                Fragments.getBuilder(getActivity(), R.id.layer_overlay)
                        .forClass(SelectLocationFromMapFragment.class)
                        .withTag("fragment_select_from_map_tag")
                        .addToBackStack(true)
                        .setData(bundle)
                        .setCallback(mCallback)
                        .replace();

                dismiss();
            }
        });

        final View currentPositionView = content.findViewById(R.id.setLocationCurrentPosition);
        if (showCurrentPositionOption()) {
            // The position and its display string are captured once, when the dialog is built, and
            // the click handler reports that snapshot rather than re-reading the position.
            final LongPosition position = PositionInfo.nativeGetLastValidPosition();
            final String positionName = PositionInfo.nativeGetPositionString(getActivity(), position);

            ((TextView) content.findViewById(R.id.setLocationCurrentPositionAddress)).setText(positionName);
            currentPositionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Favorites go through the naming dialog. Home and work are reported at once
                    // with a fixed name, and any other type is reported with a null name. With no
                    // callback nothing is reported, but the dialog still closes.
                    if (mType == MemoItem.EMemoType.memoFavorites) {
                        showSetFavoriteTitleDialog(position, positionName, mCallback);
                    } else if (mCallback != null) {
                        String name = null;
                        switch (mType) {
                        case memoHome:
                            name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_home);
                            break;
                        case memoWork:
                            name = ResourceManager.getCoreString(getActivity(), R.string.anui_dashboard_work);
                            break;
                        default:
                            // Keep name null
                            break;
                        }
                        mCallback.onLocationResult(MapSelection.createSelectionFromPosition(position), mType, 0, name);
                    }

                    // Runs on every branch, including favorites, because the naming dialog is
                    // shown through the activity and does not depend on this one.
                    dismiss();
                }
            });
        } else {
            currentPositionView.setVisibility(View.GONE);
        }

        builder.setView(content);
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(ResourceManager.getCoreString(getActivity(), R.string.anui_button_cancel), null);
        return builder.create();
    }

    /**
     * The mCallback parameter shadows the field of the same name; the only caller passes that
     * field.
     */
    private void showSetFavoriteTitleDialog(final LongPosition position,
                                            final String defaultQualifiedName,
                                            final SelectLocationResultCallback mCallback) {
        InputDialogFragment setFavouriteDialog = InputDialogFragment.newInstance(
                getActivity(),
                R.string.anui_favorites_addFavorite,
                defaultQualifiedName,
                new InputDialogFragment.DialogFragmentClickListener() {
                    @Override
                    public void onPositiveButtonClicked(Editable editable) {
                        String qualifiedName = editable.toString();

                        // The entered text goes to nativeEnableDebugMode first. Only when that
                        // returns false is it reported as the favorite's name, so text the native
                        // side accepts there is not saved as a favorite.
                        if (!SettingsManager.nativeEnableDebugMode(qualifiedName)) {
                            if (mCallback != null) {
                                mCallback.onLocationResult(MapSelection.createSelectionFromPosition(position),
                                        MemoItem.EMemoType.memoFavorites, 0, qualifiedName);
                            }
                        }
                    }
                });

        setFavouriteDialog.showDialog(getActivity());
    }

    /**
     * Hidden when there is no last valid position. For favorites it is also hidden when that
     * position is already a favorite, so the same spot cannot be offered twice.
     */
    private boolean showCurrentPositionOption() {
        boolean show = PositionInfo.nativeHasLastValidPosition();
        if (show && mType == MemoItem.EMemoType.memoFavorites) {
            final LongPosition position = PositionInfo.nativeGetLastValidPosition();
            show = !MemoManager.nativeIsItemFavorite(position);
        }

        return show;
    }

    public static SetLocationDialogFragment newInstance(MemoItem.EMemoType type, SelectLocationResultCallback callback) {
        SetLocationDialogFragment fragment = new SetLocationDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg_type", type);
        fragment.setArguments(args);

        // The callback is set on the instance itself, not placed in the arguments bundle.
        fragment.setCallback(callback);
        return fragment;
    }

    private void setCallback(SelectLocationResultCallback callback) {
        mCallback = callback;
    }
}
