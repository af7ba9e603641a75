/*
 * Robolectric tests of car navigation started from Prague Castle through RouteTest's helpers. They
 * cover the route notification and the background voice setting according to the trial days left,
 * the speed limit sign, the toolbar and resume button sliding out while the map follows the
 * vehicle, and notification cards and the compass answering real touches. Touches go to the decor
 * view's dispatchTouchEvent, so they reach whatever view the window hit-tests at that point, not
 * only the intended one. drawnOnScreen renders bitmaps to prove that a view is really seen.
 * dragMap, fingerTap and windowRect are public for other tests.
 */
package com.brilabex.aura.navigate.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.SignpostItem;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.settings.data.SettingsManager;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stub.core.CoreState;

import static com.brilabex.aura.route.fragment.RouteTest.OLD_TOWN_SQUARE;
import static com.brilabex.aura.route.fragment.RouteTest.PRAGUE_CASTLE;
import static com.brilabex.aura.route.fragment.RouteTest.clickText;
import static com.brilabex.aura.route.fragment.RouteTest.driveHome;
import static com.brilabex.aura.route.fragment.RouteTest.findText;
import static com.brilabex.aura.route.fragment.RouteTest.sController;
import static com.brilabex.aura.route.fragment.RouteTest.searchFor;
import static com.brilabex.aura.route.fragment.RouteTest.startAt;
import static com.brilabex.aura.route.fragment.RouteTest.tagged;
import static com.brilabex.aura.route.fragment.RouteTest.texts;
import static com.brilabex.aura.route.fragment.RouteTest.turnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route's voice in the background and its notification: on while the trial runs, until the
 * route ends; off once the trial is over.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {

    /**
     * The id under which the shadow notification manager is asked for the route's notification.
     */
    private static final int ROUTE_NOTIFICATION = 4277;

    /**
     * The trial days are set after the activity starts but before Navigate is clicked, so
     * navigation begins under that value. The returned shadow manager shows what has been posted
     * since.
     */
    private ShadowNotificationManager navigate(int trialDaysLeft) {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        CoreState.trialDaysLeft = trialDaysLeft;
        clickText(driveHome(activity).getView(), "Navigate");
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Reads eBatteryBack from the core stub's settings; the tests expect 1 while the background
     * voice is on and 0 when it is off.
     */
    private static int backgroundVoice() {
        return CoreState.getSetting(SettingsManager.ESettingsType.eBatteryBack);
    }

    @Test
    public void duringTheTrialTheNextTurnIsNotifiedUntilTheRouteEnds() {
        ShadowNotificationManager notifications = navigate(10);
        assertNotNull(notifications.getNotification(ROUTE_NOTIFICATION));
        assertEquals(1, backgroundVoice());

        // The vehicle is put back at Prague Castle, which is expected to end the route; the
        // notification is then removed and the setting returns to 0.
        CoreState.setVehicle(PRAGUE_CASTLE[0], PRAGUE_CASTLE[1], 10, 10);
        CoreRun.settle();
        assertNull(notifications.getNotification(ROUTE_NOTIFICATION));
        assertEquals(0, backgroundVoice());
    }

    @Test
    public void theSpeedLimitShowsAndTheDemoControlsDoNot() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        clickText(driveHome(activity).getView(), "Navigate");
        // A limit of 30 while the vehicle drives at 45 is expected to bring up the sign.
        CoreState.setSpeedLimit(30, false);
        CoreState.setVehicle(OLD_TOWN_SQUARE[0], OLD_TOWN_SQUARE[1], 45, 10);
        CoreRun.settle();

        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        View sign = navigate.findViewById(R.id.speedLimitView);
        assertTrue(sign.isShown());
        // The sign's only visible text is the number 30.
        assertEquals("[30]", texts(sign).toString());
        assertFalse(navigate.findViewById(R.id.routePreviewControls).isShown());
    }

    @Test
    public void theSearchBarIsOutOfViewWhileTheMapFollowsTheVehicle() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        clickText(driveHome(activity).getView(), "Navigate");

        View toolbar = tagged(activity, "fragment_navigate_car_tag").getView().findViewById(R.id.toolbar);
        // A bottom plus translation of 0 or less means the toolbar has moved wholly above its
        // parent's top. For example, a bottom of 56 with a translationY of -56 gives 0.
        assertTrue(toolbar.getBottom() + toolbar.getTranslationY() <= 0);
    }

    /** A finger dragged down the middle of the screen, as the activity's window gets it. */
    public static void dragMap(NaviNativeActivity activity) {
        // Events go to the decor view so they are hit-tested like real input, not handed straight
        // to the map.
        View window = activity.getWindow().getDecorView();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // x stays at 160, and y runs 220, 280, 340, 340: min(i, 2) keeps the up event at the
            // last move's point. Event times step by 50 ms from the down time.
            MotionEvent event = MotionEvent.obtain(down, down + i * 50L, actions[i], 160, 220 + Math.min(i, 2) * 60, 0);
            window.dispatchTouchEvent(event);
            // Each event is handed back to the pool once it has been dispatched.
            event.recycle();
        }
        CoreRun.settle();
        // Advancing the main looper one second runs delayed posts such as animations, and the
        // second settle lets the core handle what they triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
    }

    @Test
    public void theMapFollowsTheVehicleUntilADragAndAgainAfterResume() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        clickText(driveHome(activity).getView(), "Navigate");
        // 0.001 degree of latitude moves the vehicle about 111 m north of Old Town Square.
        CoreState.setVehicle(OLD_TOWN_SQUARE[0] + 0.001, OLD_TOWN_SQUARE[1], 40, 10);
        CoreRun.settle();
        assertEquals(CoreState.vehiclePosition, CoreState.viewPosition);
        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        View resume = navigate.findViewById(R.id.resumeButton);
        // The resume button starts fully off the left edge: its right plus translationX is 0 or
        // less.
        assertTrue(resume.getRight() + resume.getTranslationX() <= 0);

        dragMap(activity);
        // After the drag the view no longer follows the vehicle, and both the resume button and
        // the toolbar slide back to no translation.
        assertTrue(CoreState.vehiclePosition != CoreState.viewPosition);
        assertEquals(0f, resume.getTranslationX(), 0f);
        assertEquals(0f, navigate.findViewById(R.id.toolbar).getTranslationY(), 0f);
        View word = findText(navigate, "Continue");
        // The Continue label and the text field must be laid out and also really drawn, with
        // nothing over them.
        assertTrue(word != null && drawnOnScreen(word));
        View field = navigate.findViewById(R.id.textField);
        assertTrue(field.getWidth() > 0 && drawnOnScreen(field));

        // A tap on this view opens the favorites fragment; back returns to navigation.
        fingerTap(activity, navigate.findViewById(R.id.notification_template_big_media_narrow));
        assertTrue(tagged(activity, "fragment_favorites_tag").isVisible());
        activity.onBackPressed();
        CoreRun.settle();

        // Tapping Continue brings the view back onto the vehicle and slides the resume button out
        // again.
        fingerTap(activity, word);
        assertEquals(CoreState.vehiclePosition, CoreState.viewPosition);
        assertTrue(resume.getRight() + resume.getTranslationX() <= 0);
    }

    @Test
    public void aFingerTapAcrossANotificationCardOpensItAndTheCompassBelowThePlatesTurnsTheMapNorthUp() {
        NaviNativeActivity activity = startAt(PRAGUE_CASTLE);
        CoreState.setVehicle(50.0925, 14.463, 0, 10); // at Fuel Station Karlin
        CoreRun.settle();
        searchFor(activity, "Pharmacy Vinohrady");
        Fragments.findFragmentForLayer(activity, R.id.layer_overlay).getView().findViewById(R.id.poiBottomSheetButton).performClick();
        CoreRun.settle();
        clickText(tagged(activity, "fragment_route_selection_tag").getView(), "Navigate");
        // The compass's place is recorded at the start, to be checked after the orientation
        // changes and the direction plate goes.
        Rect placed = windowRect(tagged(activity, "fragment_navigate_car_tag").getView().findViewById(R.id.controlCompass));

        // while the view follows the vehicle, in both orientations, with the direction plate or without
        openTheFirstCardAtItsEnd(activity);
        turnTo(sController, "+land");
        openTheFirstCardAtItsEnd(activity);
        turnTo(sController, "+port");
        // A direction status whose first flag is false is the case of the plate's absence, after
        // which the card is opened again.
        RouteEventsReceiver.onDirectionChange(new DirectionStatus(false, 0, 0, 0));
        CoreRun.settle();
        openTheFirstCardAtItsEnd(activity);

        // with signposts, after a drag, the turned map's compass shows clear of the plates, and a tap turns it north up
        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        View compass = navigate.findViewById(R.id.controlCompass);
        // None of the turns or plate changes above has moved the compass.
        assertEquals(placed, windowRect(compass));
        CoreState.setVehicle(50.0920, 14.462, 30, 10);
        // One signpost, with its colors as ARGB ints, so the signpost plate is shown.
        MapEventsReceiver.onSignpostChange(new ArrayList<>(Collections.singletonList(new SignpostItem("Vinohrady", "E55", "12", 0xff2e7d32, 0xffffffff))));
        dragMap(activity);
        // Turning the map 90 degrees is what brings the compass out; after the looper runs, it is
        // fully opaque.
        MapControlsManager.nativeAddUserRotationAsync(90f);
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, compass.getAlpha(), 0f);
        // Each plate and control must be shown, and its window rectangle must not meet the
        // compass's rectangle.
        for (int id : new int[] {R.id.directionPlate, R.id.signpostPlate, R.id.toolbar, R.id.resumeButton}) {
            assertTrue(navigate.findViewById(id).isShown());
            assertFalse(Rect.intersects(windowRect(compass), windowRect(navigate.findViewById(id))));
        }
        fingerTap(activity, compass);
        // A tap on the compass turns the map back to a rotation of 0, north up.
        assertEquals(0f, CoreState.rotation, 0f);
    }

    /** A finger's tap at the very end of the first notification card opens its place, and back. */
    private static void openTheFirstCardAtItsEnd(NaviNativeActivity activity) {
        View navigate = tagged(activity, "fragment_navigate_car_tag").getView();
        // The card is the direct parent of the text view with the station's name.
        View card = (View) findText(navigate, "Fuel Station Karlin").getParent();
        // The tap lands 4 px inside the card's right edge; for a 300 px wide card that is x 296.
        fingerTap(activity, card, card.getWidth() - 4f);
        assertNotNull(tagged(activity, "action_control"));
        activity.onBackPressed();
        CoreRun.settle();
    }

    public static Rect windowRect(View view) {
        int[] at = new int[2];
        // getLocationInWindow gives the top-left corner in window coordinates; width and height
        // give the exclusive right and bottom edges of the Rect.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap on the middle of the view, as the activity's window gets it. */
    public static void fingerTap(NaviNativeActivity activity, View view) {
        // Half the width puts the tap on the view's horizontal middle.
        fingerTap(activity, view, view.getWidth() / 2f);
    }

    /** A finger's tap x pixels into the view, half way down it, as the activity's window gets it. */
    private static void fingerTap(NaviNativeActivity activity, View view, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events have down and event time 0; y is half way down the view. The coordinates
            // are the window's, which the decor view shares.
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + view.getHeight() / 2f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // The idle lets click handlers and animations posted by the tap run before the core
        // settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
    }

    /** Whether the view shows whole in the window as it draws over what lies under it, covered by nothing. */
    private static boolean drawnOnScreen(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Any part outside the window gives false before any drawing, which also keeps the crops
        // below inside the bitmaps.
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth() || at[1] + view.getHeight() > window.getHeight()) {
            return false;
        }
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // shown is the whole window as it draws now.
        window.draw(new Canvas(shown));
        Bitmap under = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // under is the window drawn with the view made transparent; alpha is set back to 1 right
        // after.
        view.setAlpha(0f);
        window.draw(new Canvas(under));
        view.setAlpha(1f);
        // expected lays the view alone over under at its place. The view counts as on screen when
        // it changes its patch (it draws something) and the window's real patch matches that
        // result (nothing covers it).
        Bitmap expected = under.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(expected);
        canvas.translate(at[0], at[1]);
        view.draw(canvas);
        return !crop(expected, at, view).sameAs(crop(under, at, view)) && crop(expected, at, view).sameAs(crop(shown, at, view));
    }

    private static Bitmap crop(Bitmap bitmap, int[] at, View view) {
        // Cuts out the rectangle of the view's size at its window position.
        return Bitmap.createBitmap(bitmap, at[0], at[1], view.getWidth(), view.getHeight());
    }

    @Test
    public void afterTheTrialThereIsNoRouteNotification() {
        // With no trial days left, no route notification is posted and the background voice stays
        // off.
        ShadowNotificationManager notifications = navigate(0);
        assertNull(notifications.getNotification(ROUTE_NOTIFICATION));
        assertEquals(0, backgroundVoice());
    }
}
