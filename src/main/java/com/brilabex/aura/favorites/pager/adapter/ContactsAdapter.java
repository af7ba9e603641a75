/*
 * Shows contacts grouped by their initial. A header item is inserted before the first contact of
 * each initial, and both live in the base adapter's storage. The adapter also acts as a
 * SectionIndexer for fast scrolling. notifyDataSetChanged rebuilds the section table, and
 * recreateHeaders strips the headers and rebuilds them from the remaining contacts. Sorting by
 * full name or not is kept in the default shared preferences.
 */
package com.brilabex.aura.favorites.pager.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.anytics.config.R;
import com.brilabex.aura.helper.SectionsHelper;
import com.brilabex.aura.search.model.data.ContactListItem;
import com.brilabex.aura.search.model.data.FavoritesItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class ContactsAdapter extends FavoritesAdapter<ContactListItem> implements SectionIndexer {

    private List<SectionsHelper> mSectionsHelpers = new ArrayList<>();

    public ContactsAdapter(Context context) {
        super(context, 9);
    }

    @Override
    public void addAll(ContactListItem... items) {
        addAll(Arrays.asList(items));
    }

    @Override
    public void addAll(Collection<? extends ContactListItem> collection) {
        // Only initials seen in this call are tracked, so headers follow the order of the input.
        // For the input Anna, Ben, Alex there is one A header, before Anna, and Alex ends up under
        // Ben's B header.
        HashSet<Character> usedHeaders = new HashSet<>();
        for (ContactListItem item : collection) {
            char firstChar = item.getInitial();
            if (!usedHeaders.contains(firstChar)) { // first item with this initial
                usedHeaders.add(firstChar);
                add(new ContactListItem(String.valueOf(firstChar), true));
            }
            add(item);
        }
    }

    /**
     * Rebuilds the header items from the current non-header items.
     */
    public void recreateHeaders() {
        // The non-header items are copied out first, because clear empties the storage that
        // getItem reads.
        final ArrayList<ContactListItem> itemsWithoutHeaders = new ArrayList<>(getCount());
        for (int i = 0; i < getCount(); i++) {
            ContactListItem item = getItem(i);
            if (!item.isHeader()) {
                itemsWithoutHeaders.add(item);
            }
        }
        clear();
        // addAll inserts a fresh header for each initial in the remaining items.
        addAll(itemsWithoutHeaders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null && getItem(position).isHeader()) {
            convertView = mInflater.inflate(R.id.textSpacerNoButtons, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ContactsViewHolderItem(convertView);
    }

    @Override
    protected boolean isSortable() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader() ? 1 : 0;
    }

    private boolean getSortPreference() {
        // Defaults to sorting by full name when nothing has been saved.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("action_sort_fullname", true);
    }

    public void saveSortPreference(boolean sortByFullName) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("action_sort_fullname", sortByFullName);
        editor.apply();
        // Also sets the static compare flag on ContactListItem, alongside the stored preference
        // that getComparator reads.
        ContactListItem.setCompareByFullName(sortByFullName);
    }

    @Override
    protected Comparator<? super FavoritesItem> getComparator() {
        return ContactListItem.getComparator(getSortPreference());
    }

    @Override
    protected Class<? extends FavoritesItem> getItemClass() {
        return ContactListItem.class;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The start value '*' never opens a section, and items whose initial is '*' are skipped. A
        // new section starts at each position where the initial changes.
        char previousLetter = '*';
        mSectionsHelpers.clear();
        for (int i = 0; i < getCount(); i++) {
            char initial = getItem(i).getInitial();
            if (initial != previousLetter && initial != '*') {
                mSectionsHelpers.add(new SectionsHelper(initial, i));
                previousLetter = initial;
            }
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Any section index out of range maps to position 0.
        return (section >= mSectionsHelpers.size()) || (section < 0) ? 0 : mSectionsHelpers.get(section).getStartPosition();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans from the last section backward and returns the first whose start is at or before
        // the position. Example: with starts 0, 5 and 9, position 7 gives section 1.
        for (int i = mSectionsHelpers.size() - 1; i >= 0; i--) {
            if (position >= mSectionsHelpers.get(i).getStartPosition()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // The SectionsHelper objects themselves serve as the section labels.
        return mSectionsHelpers.toArray();
    }

    private static class ContactsViewHolderItem extends ViewHolderItem<ContactListItem> {

        private ContactsViewHolderItem(View rootView) {
            super(rootView);
        }

        @Override
        protected boolean isIconGone() {
            // Hides the item icon on contact rows.
            return true;
        }
    }
}
