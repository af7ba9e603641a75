package com.brilabex.aura.favorites.fragment;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.search.model.data.FavoritesItem;

/**
 * Receives the item the user picked on the favorites screen.
 */
public interface FavoritesFragmentResultCallback extends FragmentResultCallback {
    void onFavoritesFragmentResult(FavoritesItem favoritesItem);
}
