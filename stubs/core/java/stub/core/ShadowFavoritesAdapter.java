package stub.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.data.BookmarksListItem;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.ListItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The core stand-in's part of FavoritesAdapter: the search objects of the favorites pages and the
 * edits of saved places. Kind 7 lists the saved places (favourites and travel favourites of
 * CoreState.memos, in their order there) whose name or address the typed words start; kind 9 the
 * phone's contacts with a postal address whose name they start, read from Android's contacts
 * provider (none without the permission to read contacts). An unknown search gives null.
 */
@Implements(className = "com.brilabex.aura.favorites.pager.adapter.FavoritesAdapter", isInAndroidSdk = false)
public class ShadowFavoritesAdapter extends ShadowArrayAdapter<Object> {

    private static final int KIND_PLACES = 7;
    private static final int KIND_CONTACTS = 9;
    /** The selection type of a remembered place: its data is the memo's id. */
    private static final int SEL_TYPE_MEMO = 5;

    private static final int FAVORITES = MemoItem.EMemoType.memoFavorites.getValue();
    private static final int TRAVEL_FAVORITES = MemoItem.EMemoType.memoTravelFavorites.getValue();

    /** The search objects' kinds by their reference. */
    private static final Map<Long, Integer> sSearches = new HashMap<>();
    private static long sNextSearchRef = 1;

    @Implementation
    protected static synchronized long CreateSearchObject(int searchType) {
        final long ref = sNextSearchRef++;
        sSearches.put(ref, searchType);
        return ref;
    }

    @Implementation
    protected static synchronized void DestroySearchObject(long searchRef) {
        sSearches.remove(searchRef);
    }

    @Implementation
    protected static ListItem[] Search(long searchRef, String text) {
        final Integer kind;
        synchronized (ShadowFavoritesAdapter.class) {
            kind = sSearches.get(searchRef);
        }
        if (kind == null) {
            return null;
        }
        final String[] words = SearchState.words(text);
        switch (kind) {
            case KIND_PLACES:
                return places(words);
            case KIND_CONTACTS:
                return contacts(words);
            default:
                return new ListItem[0];
        }
    }

    private static ListItem[] places(String[] words) {
        final List<ListItem> items = new ArrayList<>();
        synchronized (CoreState.class) {
            int order = 0;
            for (CoreState.Memo memo : CoreState.memos) {
                if (memo.type != FAVORITES && memo.type != TRAVEL_FAVORITES) {
                    continue;
                }
                order++;
                if (SearchState.matches(words, memo.name, memo.origText)) {
                    items.add(new BookmarksListItem(memo.name, memo.origText, new MapSelection(memo.position, SEL_TYPE_MEMO, memo.id),
                            memo.id, memo.type, order, memo.poiCategory, SearchState.categoryColor(memo.poiCategory)));
                }
            }
        }
        return items.toArray(new ListItem[items.size()]);
    }

    /**
     * The contacts with their postal addresses, in the provider's order of names; the last word
     * of a name of several words is taken as the last name.
     */
    private static ListItem[] contacts(String[] words) {
        final Context context = RuntimeEnvironment.getApplication();
        final List<ListItem> items = new ArrayList<>();
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return new ListItem[0];
        }
        final Map<Long, String> names = new LinkedHashMap<>();
        final Map<Long, List<String>> addresses = new HashMap<>();
        final Cursor cursor = context.getContentResolver().query(StructuredPostal.CONTENT_URI,
                new String[]{StructuredPostal.CONTACT_ID, StructuredPostal.DISPLAY_NAME, StructuredPostal.FORMATTED_ADDRESS},
                null, null, StructuredPostal.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                final String address = cursor.getString(2);
                if (address == null || address.trim().isEmpty()) {
                    continue;
                }
                if (!names.containsKey(id)) {
                    names.put(id, cursor.getString(1) != null ? cursor.getString(1) : "");
                    addresses.put(id, new ArrayList<String>());
                }
                addresses.get(id).add(address.replace('\n', ' ').trim());
            }
            cursor.close();
        }
        for (Map.Entry<Long, String> contact : names.entrySet()) {
            final String name = contact.getValue();
            if (!SearchState.matches(words, name)) {
                continue;
            }
            final String[] nameWords = name.trim().split("\\s+");
            final String lastName = nameWords.length > 1 ? nameWords[nameWords.length - 1] : null;
            final List<String> contactAddresses = addresses.get(contact.getKey());
            items.add(new ContactListItem(contact.getKey(), name, lastName, contactAddresses.toArray(new String[contactAddresses.size()])));
        }
        return items.toArray(new ListItem[items.size()]);
    }

    @Implementation
    protected static void RemoveMemo(long memoId) {
        boolean removed = false;
        synchronized (CoreState.class) {
            for (int i = 0; i < CoreState.memos.size(); i++) {
                if (CoreState.memos.get(i).id == memoId) {
                    CoreState.memos.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        if (removed) {
            MapEventsReceiver.onMemoRemoved((int) memoId);
        }
    }

    @Implementation
    protected static void RenameMemo(long memoId, String name) {
        synchronized (CoreState.class) {
            for (int i = 0; i < CoreState.memos.size(); i++) {
                final CoreState.Memo memo = CoreState.memos.get(i);
                if (memo.id == memoId) {
                    CoreState.memos.set(i, new CoreState.Memo(memo.id, memo.type, memo.position, name, memo.origText,
                            memo.selType, memo.poiCategory));
                    return;
                }
            }
        }
    }

    /** The first memo takes the place of the second; those between shift by one. */
    @Implementation
    protected static void MoveMemo(long fromMemoId, long toMemoId) {
        synchronized (CoreState.class) {
            int from = -1;
            int to = -1;
            for (int i = 0; i < CoreState.memos.size(); i++) {
                if (CoreState.memos.get(i).id == fromMemoId) {
                    from = i;
                }
                if (CoreState.memos.get(i).id == toMemoId) {
                    to = i;
                }
            }
            if (from >= 0 && to >= 0 && from != to) {
                CoreState.memos.add(to, CoreState.memos.remove(from));
            }
        }
    }
}
