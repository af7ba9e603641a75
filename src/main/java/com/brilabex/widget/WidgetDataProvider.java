/*
 * Serves the traffic widget's home and work places from the default shared preferences. call() is
 * the only way to change them: "updatePlacesData" copies both places from MemoManager through
 * putPlace, and "clearItem" removes the four values of one key; either way, observers of the
 * content URI are notified afterwards. query() rebuilds the rows from the preferences on every
 * call, so a cursor always reflects the latest apply(). Each place is stored as four values under
 * its key with the suffixes _type, _name, _lat and _lon, and the _type value decides whether the
 * place exists.
 */
package com.brilabex.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;

import java.util.Arrays;

/**
 * The places the traffic widget shows: the user's home and work, one row each with the columns
 * _id, memo_type (MemoItem.EMemoType value), name, lat and lon (degrees). They are kept in the
 * shared preferences under TrafficWidgetProvider's home and work keys. Methods for call():
 * "updatePlacesData" copies home and work from the core, "clearItem" (arg: the key) drops one
 * place. Queries take a selection of the form "column=?".
 */
public class WidgetDataProvider extends ContentProvider {

    private static final String AUTHORITY = "com.offlinegps.streetviews.offlinenavigation.offline.maps.widgetdata";
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/places");

    private static final String[] COLUMNS = {"_id", "memo_type", "name", "lat", "lon"};
    private static final String[] KEYS = {TrafficWidgetProvider.PREFERENCE_HOME_KEY, TrafficWidgetProvider.PREFERENCE_WORK_KEY};

    public static Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public boolean onCreate() {
        // Nothing is prepared here; the preferences are fetched from getContext() each time they
        // are used.
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A method other than the two below goes to ContentProvider.call and returns its result
        // without sending a change notification.
        switch (method) {
            case "updatePlacesData":
                updatePlacesData();
                break;
            case "clearItem":
                // The arg is the preference key itself, such as
                // TrafficWidgetProvider.PREFERENCE_HOME_KEY; removing _type is what makes query()
                // skip the place.
                getPreferences().edit()
                        .remove(arg + "_type").remove(arg + "_name").remove(arg + "_lat").remove(arg + "_lon")
                        .apply();
                break;
            default:
                return super.call(method, arg, extras);
        }
        // Sent only after one of the two known methods has run, so cursors on CONTENT_URI re-query
        // and pick up the new rows.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return null;
    }

    /**
     * Home and work as the core has them now; one not set is dropped.
     */
    private void updatePlacesData() {
        // One editor for both places, so home and work are applied together in a single apply(),
        // which updates the in-memory values at once and writes them to disk later.
        final SharedPreferences.Editor editor = getPreferences().edit();
        putPlace(editor, TrafficWidgetProvider.PREFERENCE_HOME_KEY, MemoItem.EMemoType.memoHome, MemoManager.nativeGetHome());
        putPlace(editor, TrafficWidgetProvider.PREFERENCE_WORK_KEY, MemoItem.EMemoType.memoWork, MemoManager.nativeGetWork());
        editor.apply();
    }

    private static void putPlace(SharedPreferences.Editor editor, String key, MemoItem.EMemoType type, MemoItem memo) {
        // A null memo means that place is not set in the core; all four values are removed so the
        // place disappears from query().
        if (memo == null) {
            editor.remove(key + "_type").remove(key + "_name").remove(key + "_lat").remove(key + "_lon");
            return;
        }
        final LongPosition position = memo.getLongPosition();
        // SharedPreferences has no double type, so the coordinates are kept as floats; latitude
        // comes from the Y of the position and longitude from the X.
        editor.putInt(key + "_type", type.getValue())
                .putString(key + "_name", memo.getStrData())
                .putFloat(key + "_lat", (float) position.getDoubleY())
                .putFloat(key + "_lon", (float) position.getDoubleX());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the form "column=?" is understood: "_id=?" gives the column "_id", while "_id = ?"
        // or any other selection gives null, and every stored place is returned.
        final String column = selection != null && selection.endsWith("=?") ? selection.substring(0, selection.length() - 2).trim() : null;
        final SharedPreferences prefs = getPreferences();
        final MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            // A place counts as present only if its _type value exists, because both removal paths
            // delete _type along with the others.
            if (!prefs.contains(key + "_type")) {
                continue;
            }
            // The _id is the place's index in KEYS, so home is always 0 and work 1, even when the
            // other place is missing.
            final Object[] row = {i, prefs.getInt(key + "_type", 0), prefs.getString(key + "_name", ""),
                    prefs.getFloat(key + "_lat", 0f), prefs.getFloat(key + "_lon", 0f)};
            final int columnIndex = column != null ? Arrays.asList(COLUMNS).indexOf(column) : -1;
            // The row is kept unless a known column and a first argument are both given;
            // comparison is on text, e.g. "_id=?" with {"1"} keeps only work, since
            // String.valueOf(1) equals "1". An unknown column gives index -1 and keeps every row.
            if (columnIndex < 0 || selectionArgs == null || selectionArgs.length == 0 || String.valueOf(row[columnIndex]).equals(selectionArgs[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public String getType(Uri uri) {
        // A directory type, since a cursor may hold both places.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".places";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows are changed only through call(), so every direct write is refused.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
