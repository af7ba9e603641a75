/*
 * Robolectric tests of sharing the current drive. openShare starts at the castle, adds the
 * "locationshare" licence, starts navigating home and opens the sharing screen from the
 * notification centre inside the car navigation fragment. The tests then press the start/stop
 * button and check the sent intent, the button label and the GlympseWrapper singleton's sharing
 * flag. Every click is followed by CoreRun.settle before anything is checked, and the GPS case
 * also advances the main looper's clock.
 */
package com.brilabex.aura.share;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.core.CoreState;

import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.clickText;
import static com.brilabex.aura.route.fragment.RouteTest.driveHome;
import static com.brilabex.aura.route.fragment.RouteTest.startAt;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static com.brilabex.aura.route.fragment.RouteTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing the route being driven, from the notification centre's "Share your drive": a ticket with
 * the name, message and the time of the drive is handed to the apps that send text; stopping
 * expires it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRouteTest {

    /** Drives home from the castle and opens sharing from the notification centre. */
    private static Fragment openShare() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        // CoreState.licences is static stub state that this class never resets, so the licence
        // stays in the set for later calls in the same run.
        CoreState.licences.add("locationshare"); // bought, in this test only
        clickText(driveHome(activity).getView(), "Navigate");
        // The notification centre lives in the view of the fragment tagged
        // fragment_navigate_car_tag, which exists only after "Navigate" has been clicked.
        clickText(tagged(activity, "fragment_navigate_car_tag").getView().findViewById(R.id.notificationCenter), "Share your drive");
        // Null if no sharing screen was opened, in which case the tests fail at their first
        // getView call.
        return activity.getSupportFragmentManager().findFragmentByTag("share_route_fragment");
    }

    @Test
    public void shareTheRouteThenStop() {
        Fragment share = openShare();
        // The failure message lists every text on the screen, so a changed travel time shows what
        // was displayed instead.
        assertTrue(texts(share.getView()).toString(), texts(share.getView()).contains("2 min (estimated travel time)"));

        ((EditText) share.getView().findViewById(R.id.routeSharingNameEditText)).setText("Anna");
        // The name is set before the first click, so the ticket is started with it.
        share.getView().findViewById(R.id.shareRouteStartStopButton).performClick();
        CoreRun.settle();

        // getNextStartedActivity takes the oldest activity intent started since the test began, so
        // the share chooser must be the first one started.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
        assertTrue(GlympseWrapper.getInstance().isSharing());

        // The same button stops sharing on its second press.
        share.getView().findViewById(R.id.shareRouteStartStopButton).performClick();
        CoreRun.settle();
        assertFalse(GlympseWrapper.getInstance().isSharing());
    }

    @Test
    public void theButtonOffersToShareTheTripBeforeAndAfterSharing() {
        Fragment share = openShare();
        View button = share.getView().findViewById(R.id.shareRouteStartStopButton);
        assertTrue(texts(button).toString(), texts(button).contains("Share trip"));
        // The drive-time label is on the screen before anything is shared.
        assertTrue(texts(share.getView()).contains(share.getString(R.string.anui_route_sharing_time)));

        button.performClick();
        CoreRun.settle();
        assertTrue(texts(button).toString(), texts(button).contains("Stop sharing"));
        button.performClick();
        CoreRun.settle();
        assertTrue(texts(button).toString(), texts(button).contains("Share trip"));
    }

    /** With GPS turned on from the snackbar, sharing is tried again a little later, unless the screen is gone by then. */
    @Test
    public void aScreenLeftRightAfterGpsIsTurnedOnFromTheSnackbarStaysClosed() {
        Fragment share = openShare();
        NaviNativeActivity activity = (NaviNativeActivity) share.getActivity();
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View button = share.getView().findViewById(R.id.shareRouteStartStopButton);
        // With GPS off, the first press brings up a question instead of sharing, and a second
        // press leads to the snackbar.
        button.performClick(); // the GPS question
        CoreRun.settle();
        button.performClick(); // then the snackbar
        CoreRun.settle();

        // GPS is turned back on before the snackbar action, so the delayed retry would find a
        // working provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        // Back is pressed right after the action, before the delayed retry has run.
        activity.onBackPressed();
        CoreRun.settle();
        // idleFor runs the main-looper tasks due within one second, which lets the delayed retry
        // come due after the screen has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_route_fragment"));
        assertFalse(GlympseWrapper.getInstance().isSharing());
    }
}
