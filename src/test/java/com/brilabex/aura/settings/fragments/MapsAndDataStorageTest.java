/*
 * Drives the app from the navigation drawer to the maps-and-data storage screen and checks that
 * the internal app storage is listed with its usable space. The test moves as a user would: it
 * opens the map settings from the drawer, taps the second row of the settings list, and then polls
 * the storage fragment's text views until the internal storage entry appears. texts() flattens a
 * view tree into the strings of its TextViews, so the final assertion can search them as a plain
 * list.
 */
package com.brilabex.aura.settings.fragments;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.setuplocation.filesystemutils.FileSizeFormat;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.core.CoreState;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapsAndDataStorageTest {

    @Before
    public void setUp() {
        // The CoreState reset runs before each test, so values that other tests write into
        // CoreState cannot carry over into this one.
        CoreState.reset();
    }

    /**
     * Depth-first walk that appends the text of each TextView under view, in child order. A view
     * that is neither a TextView nor a ViewGroup adds nothing, and a TextView is not searched
     * further.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theStorageScreenListsAndroidsStoragesWithTheirFreeSpace() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_settings_map, 0);
        CoreRun.settle();
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("fragment_settings_tag");
        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        // The test relies on position 1 being the row that opens the storage screen. The clicked
        // view is null, so only the position and id reach the list's click listener.
        list.performItemClick(null, 1, 0);
        CoreRun.settle();
        Fragment storages = activity.getSupportFragmentManager()
                .findFragmentByTag(MapsAndDataStorageSettingsFragment.class.getName());
        List<String> shown = new ArrayList<>();
        // the storages are read by a background task: a short bounded wait
        for (int i = 0; i < 250 && !shown.toString().contains("Internal app storage"); i++) {
            CoreRun.pause();
            CoreRun.settle();
            // The list is cleared before each walk, so it holds only the texts of the latest view
            // tree and none from earlier passes.
            shown.clear();
            texts(storages.getView(), shown);
        }
        // The expected entry is the label followed by the formatted usable space in parentheses.
        // The size is computed here, so free space must not change between the screen reading it
        // and this line. On failure, the message shows every collected text.
        assertTrue(shown.toString(), shown.contains("Internal app storage ("
                + FileSizeFormat.getInstance().format(activity.getFilesDir().getUsableSpace()) + ")"));
    }
}
