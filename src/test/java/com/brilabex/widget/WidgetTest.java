/*
 * Checks that the widget's places follow the app's remembered places. Each test starts from a
 * reset core. A home place is added through MemoManager, the content observer's onChange is called
 * by hand, and the widget provider is queried for its type and coordinates. Removing the place and
 * calling onChange again must leave the provider empty.
 */
package com.brilabex.widget;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Before
    public void setUp() {
        CoreState.reset();
    }

    private static Cursor places(NaviNativeActivity activity) {
        // All columns, no selection or order, so every row the provider holds is counted.
        return activity.getContentResolver().query(WidgetDataProvider.getContentUri(), null, null, null, null);
    }

    @Test
    public void aChangeRefreshesTheWidgetsPlacesFromTheCore() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // Its handler is on the main looper, but onChange is called directly below rather than
        // through a content notification.
        WidgetContentObserver observer = new WidgetContentObserver(activity, new Handler(Looper.getMainLooper()));

        // fromDegrees rounds to units of 1e-5 degree, so 50.09 and 14.4 are stored as 5009000 and
        // 1440000 and read back as floats within 1e-4.
        MemoManager.nativeAddPlugin(activity, new LongPosition(CoreState.fromDegrees(50.0900, 14.4000)), "Home", MemoItem.EMemoType.memoHome);
        observer.onChange(false);

        // Try-with-resources closes each cursor before the next query.
        try (Cursor cursor = places(activity)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(MemoItem.EMemoType.memoHome.getValue(), cursor.getInt(cursor.getColumnIndex("memo_type")));
            assertEquals(50.09f, cursor.getFloat(cursor.getColumnIndex("lat")), 1e-4f);
            assertEquals(14.40f, cursor.getFloat(cursor.getColumnIndex("lon")), 1e-4f);
        }

        // a place removed in the app leaves the widget at the next change
        MemoManager.nativeRemoveAllMemoByType(activity, MemoItem.EMemoType.memoHome);
        observer.onChange(false);
        try (Cursor cursor = places(activity)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
