package com.brilabex.aura.favorites.fragment;

import android.content.Context;

import com.brilabex.aura.favorites.pager.fragment.PagerFavoritesFragment;
import com.brilabex.aura.search.model.data.FavoritesItem;

/**
 * What the pages of the favorites pager ask of the screen that holds them.
 */
public interface FavoritesFragmentInterface {

    Context getContext();

    /**
     * Closes the favorites screen and hands the picked item on.
     */
    void finish(FavoritesItem item);

    /**
     * A page has been created (or wants its toolbar set up again); the current page sets up the
     * toolbar.
     */
    void onFirstFragmentCreated(PagerFavoritesFragment fragment);

    void onRenameItem(long memoId, String newName);

    /**
     * Reloads the items of the page with the given index.
     */
    void requestRefresh(int page);

    /**
     * @return whether the item was removed
     */
    boolean onDeleteItem(FavoritesItem item);

    /**
     * Moves the first item to the place of the second one.
     */
    void onReorderItem(long fromMemoId, long toMemoId);
}
