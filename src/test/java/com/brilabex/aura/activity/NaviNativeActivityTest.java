/*
 * Drives NaviNativeActivity through Robolectric to check the startup splash, the layered fragment
 * screens and the back button in three cases: a higher layer, no listener handling it, and an open
 * drawer. Each test calls CoreRun.settle() after every step, because the core and UI threads post
 * work to each other.
 */
package com.brilabex.aura.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.dashboard.fragment.DashboardFragment;
import com.brilabex.aura.fragments.FragmentsTest;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.views.font_specials.SToolbar;

import com.brilabex.aura.CoreRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviNativeActivityTest {

    @Before
    public void setUp() {
        // Core state is shared across tests, so it is cleared before each one to stop data paths
        // or positions from carrying over.
        CoreState.reset();
    }

    @Test
    public void startShowsSplashUntilTheCoreIsUpThenTheFirstScreen() {
        // Only create and start, not resume, so the splash is caught while it is still waiting.
        ActivityController<NaviNativeActivity> controller = Robolectric.buildActivity(NaviNativeActivity.class).create().start();
        CoreRun.settle();
        NaviNativeActivity activity = controller.get();
        DialogFragment splash = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_splash_tag");
        assertNotNull("the splash waits for the activity to show", splash);
        assertTrue(splash.getDialog().isShowing());

        // Resuming and making the activity visible lets startup finish, after which the splash
        // must be gone and the walking map shown.
        controller.resume().visible();
        CoreRun.settle();

        // The core must have been started with the app's files directory as its data path.
        assertEquals(activity.getFilesDir().getAbsolutePath(), CoreState.dataPath);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_splash_tag"));
        Fragment map = activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map");
        assertTrue(map instanceof MapFragment);
        assertTrue(map.isVisible());
        // The map must be the fragment of the base layer, and that layer must be the one visible
        // to the user.
        assertSame(map, Fragments.findFragmentForLayer(activity, R.id.layer_base));
        assertTrue(Fragments.isLayerVisibleToUser(activity, R.id.layer_base));
    }

    @Test
    public void aScreenInAHigherLayerHidesTheLayersUnderIt() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();

        // Added with a back stack entry, so that one back press removes it again.
        Fragments.getBuilder(activity, R.id.layer_dashboard).forClass(DashboardFragment.class)
                .withTag("fragment_dashboard_tag").addToBackStack(true).add();
        CoreRun.settle();

        // Every layer below the dashboard, base and overlay alike, counts as hidden while it is
        // open.
        assertFalse(Fragments.isLayerVisibleToUser(activity, R.id.layer_base));
        assertFalse(Fragments.isLayerVisibleToUser(activity, R.id.layer_overlay));
        assertTrue(Fragments.isLayerVisibleToUser(activity, R.id.layer_dashboard));

        activity.onBackPressed();
        CoreRun.settle();
        assertTrue(Fragments.isLayerVisibleToUser(activity, R.id.layer_base));
    }

    @Test
    public void backWithNothingToCloseAsksBeforeLeaving() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // A one-element array, so the anonymous listener can record the call in a variable the
        // test can read.
        final boolean[] asked = new boolean[1];
        activity.registerBackPressedListener(new com.brilabex.aura.helper.interfaces.BackPressedListener() {
            @Override
            public boolean onBackPressed() {
                asked[0] = true;
                // Returning false leaves back unhandled by the listener; the asserts then expect
                // the activity to stay open and show a dialog.
                return false;
            }
        });

        activity.onBackPressed();

        assertTrue(asked[0]);
        assertFalse(activity.isFinishing());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** Lets the screen draw its frames for a second, as the drawer's slide needs. */
    private static void frames(NaviNativeActivity activity) {
        // 50 frames of 20 ms give one second on the main looper's clock; each frame is drawn so
        // the drawer's animation moves forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void backClosesTheMenuOpenedFromTheMapFirst() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // The toolbar lives in the map fragment's view, and its id comes from the traffic module's
        // R.
        SToolbar toolbar = (SToolbar) activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map")
                .getView().findViewById(com.brilabex.traffic.R.id.toolbar);
        FragmentsTest.navigationButton(toolbar).performClick();
        frames(activity);
        assertTrue(activity.getDrawerLayout().isDrawerOpen(GravityCompat.START));

        // With the drawer open, back must close it first instead of asking whether to leave.
        activity.onBackPressed();
        frames(activity);

        assertFalse(activity.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        // The latest dialog must not be showing, so no question about leaving was raised.
        assertFalse("no question whether to leave", ShadowDialog.getLatestDialog().isShowing());
    }
}
