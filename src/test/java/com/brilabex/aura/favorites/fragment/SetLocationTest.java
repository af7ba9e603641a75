/*
 * Drives the main navigation activity from its toolbar menu to the set-home dialog, and checks
 * that choosing the current position stores home at the stubbed vehicle position. setUp resets the
 * stub core, store and route state and places the vehicle before the activity is built, so every
 * test starts from the same position. openSetHomeDialog walks the UI to the dialog, and findDialog
 * locates it even when it sits in a child fragment manager.
 */
package com.brilabex.aura.favorites.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.RouteState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetLocationTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        // The stub states are reset through their classes, so their values outlive a single test
        // and must be cleared before each one.
        CoreState.reset();
        StoreState.reset();
        RouteState.reset();
        // Set after reset so the reset does not overwrite it.
        CoreState.ftsAvailable = false;
        // Placed before the activity is built so it starts at this position; the test later
        // expects home at exactly these coordinates.
        CoreState.setVehicle(50.0870, 14.4200, 0, 5);
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        // Called after each UI action here so its effects are in place before the next step reads
        // them.
        CoreRun.settle();
    }

    private DialogFragment openSetHomeDialog() {
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(com.apolo.ads.admobsdk.R.layout.notification_template_big_media_narrow, 0));
        CoreRun.settle();
        mActivity.findViewById(R.id.home_item).performClick();
        CoreRun.settle();
        // The dialog may belong to a fragment nested inside the page, so the search goes through
        // child managers too.
        DialogFragment dialog = (DialogFragment) findDialog(mActivity.getSupportFragmentManager());
        assertNotNull(dialog);
        return dialog;
    }

    /** The "location_dialog" fragment wherever the page that showed it keeps it. */
    private static Fragment findDialog(FragmentManager manager) {
        // Checks this manager's own tag first, then searches each fragment's child manager depth
        // first and stops at the first match; null entries in the fragment list are skipped, and
        // the result is null if nothing matches.
        Fragment dialog = manager.findFragmentByTag("location_dialog");
        for (Fragment fragment : manager.getFragments()) {
            if (dialog == null && fragment != null) {
                dialog = findDialog(fragment.getChildFragmentManager());
            }
        }
        return dialog;
    }

    @Test
    public void homeIsSetToTheCurrentPositionFromTheDialog() {
        DialogFragment dialog = openSetHomeDialog();
        View current = dialog.getDialog().findViewById(R.id.setLocationCurrentPosition);
        assertEquals(View.VISIBLE, current.getVisibility());

        current.performClick();
        CoreRun.settle();

        MemoItem home = MemoManager.nativeGetHome();
        assertNotNull(home);
        // The expected value goes through the same degree conversion, so the check compares the
        // native long form rather than doubles.
        assertEquals(CoreState.fromDegrees(50.0870, 14.4200), home.getLongPosition().toNativeLong());
    }
}
