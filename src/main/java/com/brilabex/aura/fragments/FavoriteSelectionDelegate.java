package com.brilabex.aura.fragments;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Turns a place picked on the map into a favourite: asks for its name, starting from the
 * address, and hands it to the callback, or adds it itself when there is no callback. A place
 * that already is a favourite only gets a toast.
 */
public class FavoriteSelectionDelegate {

    public void onFavoriteSelected(final Activity activity, final MapSelection selection, String address,
                                   final SelectLocationResultCallbackNew callback) {
        if (MemoManager.nativeIsItemFavorite(selection.getPosition())) {
            SToast.makeText(activity, R.string.anui_favorites_already_set, Toast.LENGTH_SHORT).show();
            return;
        }

        final InputDialogFragment dialog = InputDialogFragment.newInstance(activity,
                R.string.anui_favorites_addFavorite, address,
                new InputDialogFragment.DialogFragmentClickListener() {
                    @Override
                    public void onPositiveButtonClicked(Editable text) {
                        final String name = text.toString();
                        // No POI category is known for a place picked on the map, hence 0.
                        if (callback != null) {
                            callback.onLocationResult(selection, MemoItem.EMemoType.memoFavorites, 0, name);
                        } else {
                            MemoManager.nativeAddFavorite(activity, selection.getPosition(), name, 0);
                        }
                    }
                });
        dialog.showDialog((FragmentActivity) activity);
    }
}
