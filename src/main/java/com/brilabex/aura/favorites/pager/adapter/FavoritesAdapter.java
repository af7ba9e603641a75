package com.brilabex.aura.favorites.pager.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;
import com.brilabex.aura.search.model.data.BookmarksListItem;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.brilabex.aura.search.model.data.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List of one favorites page, filled from a core search object of the page's kind (7 the saved
 * places, 9 the contacts). Each load asks the core for the items matching the current query and
 * keeps those of the page's item class, sorted when the page is sortable. Also wraps the core's
 * edits of saved items (remove, rename, reorder).
 *
 * @param <T> the page's item class
 */
public abstract class FavoritesAdapter<T extends FavoritesItem> extends ArrayAdapter<T> {

    protected final LayoutInflater mInflater;
    private final int mSearchType;
    /** The core search object; 0 while there is none. */
    private long mSearchRef;
    private String mQuery = "";
    /** Counts loads, so only the answer of the newest one is shown. */
    private int mRequest;
    private final List<LoadingStateListener> mLoadedListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FavoritesAdapter(Context context, int searchType) {
        super(context, R.layout.layout_favorites_item, com.brilabex.traffic.R.id.text1);
        mInflater = LayoutInflater.from(context);
        mSearchType = searchType;
    }

    public void registerFavoritesLoadedListener(LoadingStateListener listener) {
        if (!mLoadedListeners.contains(listener)) {
            mLoadedListeners.add(listener);
        }
    }

    public void unregisterFavoritesLoadedListener(LoadingStateListener listener) {
        mLoadedListeners.remove(listener);
    }

    /**
     * Drops the search object there was, creates a new one and loads the items again.
     */
    public void reinitializeCoreSearch() {
        destroySearchObjectReference();
        mSearchRef = nativeCreateSearchObject(mSearchType);
        load();
    }

    /**
     * Frees the core search object; an answer still on its way is dropped.
     */
    public void destroySearchObjectReference() {
        mRequest++;
        if (mSearchRef != 0) {
            nativeDestroySearchObjectAsync(mSearchRef);
            mSearchRef = 0;
        }
    }

    /**
     * Shows only the items matching the text; an empty text shows all.
     */
    public void query(String text) {
        mQuery = text != null ? text : "";
        load();
    }

    public void deleteAtPosition(int position) {
        remove(getItem(position));
    }

    private void load() {
        if (mSearchRef == 0) {
            return;
        }
        final int request = ++mRequest;
        final long searchRef = mSearchRef;
        final String text = mQuery;
        // Told on the UI thread after what runs now, so a page that starts loading while it is
        // created has its views by then.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request == mRequest) {
                    for (LoadingStateListener listener : new ArrayList<>(mLoadedListeners)) {
                        listener.onLoadingStarted();
                    }
                }
            }
        });
        new ObjectHandler<ListItem[]>(new Callback<ListItem[]>() {
            @Override
            public ListItem[] getMethod() {
                return Search(searchRef, text);
            }
        }).execute(new ResultListener<ListItem[]>() {
            @Override
            public void onResult(ListItem[] result) {
                if (request == mRequest) {
                    onItemsLoaded(result);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onItemsLoaded(ListItem[] result) {
        final List<T> items = new ArrayList<>();
        if (result != null) {
            final Class<? extends FavoritesItem> itemClass = getItemClass();
            for (ListItem item : result) {
                if (itemClass.isInstance(item)) {
                    items.add((T) item);
                }
            }
        }
        if (isSortable()) {
            Collections.sort(items, getComparator());
        }
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();

        final boolean isEmpty = getCount() == 0;
        for (LoadingStateListener listener : new ArrayList<>(mLoadedListeners)) {
            if (result == null) {
                listener.onLoadingError();
            } else if (items.isEmpty()) {
                listener.onNoItemsLoaded();
            } else {
                listener.onFirstNonEmptyTick();
            }
            listener.onLoadingFinished(isEmpty);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Header rows (view type 1 of the pages that have them) can't be picked.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_favorites_item, parent, false);
            convertView.setTag(createViewHolder(convertView));
        }
        ((ViewHolder) convertView.getTag()).bind(getItem(position));
        return convertView;
    }

    protected abstract ViewHolder createViewHolder(View convertView);

    protected abstract boolean isSortable();

    protected abstract Comparator<? super FavoritesItem> getComparator();

    protected abstract Class<? extends FavoritesItem> getItemClass();

    /**
     * A row showing just the item's name (a header row).
     */
    protected static class ViewHolder {
        protected final TextView vTitle;

        public ViewHolder(View rootView) {
            vTitle = (TextView) rootView.findViewById(com.brilabex.traffic.R.id.text1);
        }

        void bind(FavoritesItem item) {
            vTitle.setText(item.getDisplayName());
        }
    }

    /**
     * A row of an item: icon, name, address and a drag handle, which is hidden unless the page
     * shows it.
     */
    protected static class ViewHolderItem<T extends FavoritesItem> extends ViewHolder {
        protected final TextView vSubtitle;
        protected final ImageView vIcon;
        protected final View vDragHandle;

        public ViewHolderItem(View rootView) {
            super(rootView);
            vSubtitle = (TextView) rootView.findViewById(com.brilabex.traffic.R.id.text2);
            vIcon = (ImageView) rootView.findViewById(com.brilabex.traffic.R.id.icon);
            vDragHandle = rootView.findViewById(R.id.dragHandle);
        }

        @Override
        @SuppressWarnings("unchecked")
        void bind(FavoritesItem item) {
            updateView((T) item);
        }

        public void updateView(T item) {
            vTitle.setText(item.getDisplayName());
            final String subtitle;
            if (item instanceof BookmarksListItem) {
                subtitle = ((BookmarksListItem) item).getAddressSummary(vTitle.getContext());
            } else if (item instanceof ContactListItem && ((ContactListItem) item).getAddressDescriptions().length > 0) {
                subtitle = ((ContactListItem) item).getAddressDescriptions()[0];
            } else {
                subtitle = null;
            }
            vSubtitle.setText(subtitle);
            UiUtils.makeViewVisible(vSubtitle, subtitle != null && !subtitle.isEmpty(), true);
            UiUtils.makeViewVisible(vIcon, !isIconGone(), true);
            UiUtils.makeViewVisible(vDragHandle, false, true);
        }

        protected boolean isIconGone() {
            return false;
        }
    }

    public static void nativeRemoveMemoAsync(final long memoId) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                RemoveMemo(memoId);
            }
        });
    }

    public static void nativeRenameMemoAsync(final long memoId, final String name) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                RenameMemo(memoId, name);
            }
        });
    }

    /**
     * Moves the first saved item to the place of the second one.
     */
    public static void nativeMoveMemoAsync(final long fromMemoId, final long toMemoId) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                MoveMemo(fromMemoId, toMemoId);
            }
        });
    }

    private static long nativeCreateSearchObject(final int searchType) {
        ObjectHandler<Long> obj = new ObjectHandler<Long>(new Callback<Long>() {
            @Override
            public Long getMethod() {
                return CreateSearchObject(searchType);
            }
        });
        return obj.execute().get(0L);
    }

    private static void nativeDestroySearchObjectAsync(final long searchRef) {
        ObjectHandler.post(new VoidCallback() {
            @Override
            public void getMethod() {
                DestroySearchObject(searchRef);
            }
        });
    }

    private static native long CreateSearchObject(int searchType);
    private static native void DestroySearchObject(long searchRef);
    private static native ListItem[] Search(long searchRef, String text);
    private static native void RemoveMemo(long memoId);
    private static native void RenameMemo(long memoId, String name);
    private static native void MoveMemo(long fromMemoId, long toMemoId);
}
