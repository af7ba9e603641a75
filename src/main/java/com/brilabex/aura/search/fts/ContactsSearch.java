/*
 * Contacts are read synchronously on the calling thread into three parallel arrays (id, name,
 * addresses) before the native Search is queued on an ObjectHandler. Only the latest request may
 * reach the listener: each call raises mRequest, and an answer is dropped if a newer search has
 * started or destroy has been called.
 */
package com.brilabex.aura.search.fts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.search.fts.data.ContactResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the phone's contacts that have a postal address: Android's contacts provider gives
 * the contacts whose name holds the typed text, the core finds where their addresses lie. Without
 * the permission to read contacts every search answers with no results. Each search replaces the
 * one before it.
 */
public class ContactsSearch {

    private static final String TAG = "ContactsSearch";

    public interface ResultsInterface {
        void onResults(String searchString, ContactResult[] results, boolean complete);
    }

    private final ResultsInterface mListener;
    private int mRequest;
    private boolean mDestroyed;

    public ContactsSearch(ResultsInterface listener) {
        mListener = listener;
    }

    public void search(final String text) {
        // Each search takes a new number. If "an" is request 1 and "ann" is request 2, a late
        // answer to request 1 finds mRequest at 2 and is dropped.
        final int request = ++mRequest;
        final List<Contact> contacts = readContacts(BrilabexMain.getInstance(), text);
        final int count = contacts.size();
        // Index i means the same contact in ids, names and addresses.
        final long[] ids = new long[count];
        final String[] names = new String[count];
        final String[][] addresses = new String[count][];
        for (int i = 0; i < count; i++) {
            Contact contact = contacts.get(i);
            ids[i] = contact.mId;
            names[i] = contact.mName;
            addresses[i] = contact.mAddresses.toArray(new String[contact.mAddresses.size()]);
        }
        new ObjectHandler<ContactResult[]>(new Callback<ContactResult[]>() {
            @Override
            public ContactResult[] getMethod() {
                // With no matching contacts the native search is skipped and an empty array is
                // given.
                return count > 0 ? Search(text, ids, names, addresses) : new ContactResult[0];
            }
        }).execute(new ResultListener<ContactResult[]>() {
            @Override
            public void onResult(ContactResult[] results) {
                if (!mDestroyed && request == mRequest) {
                    // A null answer becomes an empty array; each search gets a single, complete
                    // answer.
                    mListener.onResults(text, results != null ? results : new ContactResult[0], true);
                }
            }
        });
    }

    /**
     * No result is delivered after this.
     */
    public void destroy() {
        mDestroyed = true;
    }

    /**
     * The contacts whose display name holds the text, each with all its postal addresses, in the
     * provider's order of names.
     */
    private static List<Contact> readContacts(Context context, String text) {
        final List<Contact> contacts = new ArrayList<>();
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return contacts;
        }
        final String[] projection = {StructuredPostal.CONTACT_ID, StructuredPostal.DISPLAY_NAME,
                StructuredPostal.FORMATTED_ADDRESS};
        // The provider returns one row per postal address. Keying by contact id joins a contact's
        // rows, and the linked map keeps the order in which contacts first appear, which is the
        // name order.
        final Map<Long, Contact> byId = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // The display name must contain the typed text anywhere.
            cursor = context.getContentResolver().query(StructuredPostal.CONTENT_URI, projection,
                    StructuredPostal.DISPLAY_NAME + " LIKE ?", new String[]{"%" + text + "%"},
                    StructuredPostal.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection: 0 is the contact id, 1 the display
                    // name, 2 the formatted address.
                    long id = cursor.getLong(0);
                    String address = cursor.getString(2);
                    // Blank addresses are skipped, so a contact whose addresses are all blank is
                    // not listed.
                    if (address == null || address.trim().isEmpty()) {
                        continue;
                    }
                    Contact contact = byId.get(id);
                    if (contact == null) {
                        contact = new Contact(id, cursor.getString(1));
                        byId.put(id, contact);
                    }
                    // Multi-line addresses become one line: "1 Main St\nTown" gives "1 Main St
                    // Town".
                    contact.mAddresses.add(address.replace('\n', ' ').trim());
                }
            }
        } catch (RuntimeException e) {
            CrashlyticsHelper.logException(TAG, "reading contacts failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        contacts.addAll(byId.values());
        return contacts;
    }

    private static class Contact {
        final long mId;
        final String mName;
        final List<String> mAddresses = new ArrayList<>();

        Contact(long id, String name) {
            mId = id;
            // A null name becomes an empty string, so the native names array has no nulls.
            mName = name != null ? name : "";
        }
    }

    /**
     * All three arrays have the same length, one entry per contact.
     */
    private static native ContactResult[] Search(String text, long[] contactIds, String[] names, String[][] addresses);
}
