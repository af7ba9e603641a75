/*
 * Lists bookmarks in two groups, travel favorites first and then all other items, each group led
 * by a header item whose title comes from a string resource. The items are kept in this class's
 * own two lists. getCount and getItem join them into one index range, and header positions get
 * their own view type and layout. Removing the last real item of a group also drops that group's
 * header.
 */
package com.brilabex.aura.favorites.pager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.search.model.data.BookmarksListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class BookmarksAdapter extends FavoritesAdapter<BookmarksListItem> {

    /**
     * Holds the travel header at index 0, followed by the travel favorites.
     */
    private final List<BookmarksListItem> mItemsTravel = new ArrayList<>();

    /**
     * Holds the routes header at index 0, followed by every non-travel item.
     */
    private final List<BookmarksListItem> mItems = new ArrayList<>();

    public BookmarksAdapter(Context context) {
        super(context, 7);
    }

    @Override
    public void addAll(BookmarksListItem... items) {
        addAll(Arrays.asList(items));
    }

    @Override
    public void addAll(Collection<? extends BookmarksListItem> collection) {
        // A header is created the first time an item lands in an empty group. addAll does not call
        // notifyDataSetChanged itself, while remove does.
        for (BookmarksListItem item : collection) {
            if (item.getMemoType() == MemoItem.EMemoType.memoTravelFavorites) {
                if (mItemsTravel.isEmpty()) {
                    mItemsTravel.add(new BookmarksListItem(
                            ResourceManager.getCoreString(getContext(), R.string.anui_favorites_places_travel),
                            null, null, 0, 0, 0, 0, 0
                    ));
                }
                mItemsTravel.add(item);
            } else {
                if (mItems.isEmpty()) {
                    mItems.add(new BookmarksListItem(
                            ResourceManager.getCoreString(getContext(), R.string.anui_favorites_places_routes),
                            null, null, 0, 0, 0, 0, 0
                    ));
                }
                mItems.add(item);
            }
        }
    }

    @Override
    public void clear() {
        mItemsTravel.clear();
        mItems.clear();
    }

    @Override
    public void remove(BookmarksListItem object) {
        remove(object, mItemsTravel);
        remove(object, mItems);
    }

    private void remove(BookmarksListItem object, List<BookmarksListItem> items) {
        if (items.remove(object)) {
            // A size of 1 means only the header is left, so the group is emptied completely.
            if (items.size() == 1) {
                items.clear();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItemsTravel.size() + mItems.size();
    }

    @Override
    public BookmarksListItem getItem(int position) {
        // Example: with a header and 2 travel items (size 3), position 4 maps to mItems.get(1).
        return position < mItemsTravel.size() ? mItemsTravel.get(position) : mItems.get(position - mItemsTravel.size());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isItemHeader(position) ? 1 : 0;
    }

    private boolean isItemHeader(int position) {
        // Example: with a travel size of 3, positions 0 and 3 are headers. With no travel items,
        // only position 0 is a header.
        return position == 0 || !mItemsTravel.isEmpty() && position == mItemsTravel.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a header row with no recycled view gets the header layout. Recycled views arrive
        // matched by getItemViewType, so a header row never reuses an item view.
        if (convertView == null && isItemHeader(position)) {
            convertView = mInflater.inflate(com.anytics.config.R.id.textSpacerNoButtons, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    protected boolean isSortable() {
        // Reports the list as not sortable; the order it shows is the grouping built by addAll.
        return false;
    }

    @Override
    protected Class<? extends FavoritesItem> getItemClass() {
        return BookmarksListItem.class;
    }

    @Override
    protected Comparator<? super FavoritesItem> getComparator() {
        return BookmarksListItem.getComparator();
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new BookmarksViewHolderItem(convertView);
    }

    private static class BookmarksViewHolderItem extends ViewHolderItem<BookmarksListItem> {

        private BookmarksViewHolderItem(View rootView) {
            super(rootView);
        }

        @Override
        public void updateView(BookmarksListItem item) {
            super.updateView(item);
            // Shows the drag handle on every bookmark row.
            UiUtils.makeViewVisible(vDragHandle, true, true);
        }
    }
}
