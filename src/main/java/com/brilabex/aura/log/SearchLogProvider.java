/*
 * Stores search-end records as one JSON array string in private shared preferences. call appends a
 * record, query copies the whole array into a cursor and remembers its length, and delete then
 * drops that many records from the front. All three share one lock, so a record appended between a
 * query and its delete is kept for the next round.
 */
package com.brilabex.aura.log;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the log of how search sessions end, for the nightly statistics. call(SEARCH_URI,
 * "dispatch", reason, null) records that the current search ended, with the reason (e.g.
 * "end_by_navigate"); the records are read with query (columns time, reason) and removed with
 * delete once they are sent.
 */
public class SearchLogProvider extends ContentProvider {

	public static final String AUTHORITY = "com.offlinegps.streetviews.offlinenavigation.offline.maps.searchlog";
	public static final Uri SEARCH_URI = Uri.parse("content://" + AUTHORITY + "/search");

	private static final String PREFS = "search_log";
	private static final String KEY_RECORDS = "records";
	private static final String[] COLUMNS = {"time", "reason"};

	private SharedPreferences mPreferences;
	/**
	 * -1 means no query since the last delete; otherwise it is the count the last query returned.
	 */
	private int mQueriedCount = -1;

	@Override
	public boolean onCreate() {
		mPreferences = getContext().getSharedPreferences(PREFS, 0);
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if ("dispatch".equals(method) && arg != null) {
			// Same monitor as the synchronized query and delete, so the read-append-write cannot
			// interleave with them.
			synchronized (this) {
				final JSONArray records = readRecords();
				try {
					records.put(new JSONObject().put("time", System.currentTimeMillis()).put("reason", arg));
				} catch (JSONException e) {
					return null;
				}
				// apply updates the in-memory preferences at once and writes to disk later, so the
				// next readRecords already sees the new record.
				mPreferences.edit().putString(KEY_RECORDS, records.toString()).apply();
			}
		}
		return null;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final MatrixCursor cursor = new MatrixCursor(COLUMNS);
		final JSONArray records = readRecords();
		for (int i = 0; i < records.length(); i++) {
			final JSONObject record = records.optJSONObject(i);
			cursor.addRow(new Object[]{record.optLong("time"), record.optString("reason")});
		}
		mQueriedCount = records.length();
		return cursor;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		final JSONArray records = readRecords();
		// Example: a query returned 3 records, then a dispatch added a fourth; delete removes 3
		// and keeps 1. Without a prior query, every record is removed.
		final int count = mQueriedCount < 0 ? records.length() : Math.min(mQueriedCount, records.length());
		mQueriedCount = -1;
		final JSONArray remaining = new JSONArray();
		for (int i = count; i < records.length(); i++) {
			remaining.put(records.opt(i));
		}
		mPreferences.edit().putString(KEY_RECORDS, remaining.toString()).apply();
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	private JSONArray readRecords() {
		try {
			return new JSONArray(mPreferences.getString(KEY_RECORDS, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
