/*
 * Robolectric tests of the driving screen shown when no route is set. setUp grants fine location,
 * starts the activity and then moves the vehicle (third setVehicle argument 40) so the drive
 * fragment appears, and keeps that fragment's root view in mScreen. Helpers find views by class or
 * by a quick-menu cell's title, dispatch raw touches and search the window for the snackbar. Tests
 * cover the speed-limit sign and the colour of the speed badge, accident reports that go out only
 * after their undo snackbar has gone, undo, GPS switched off, dragging the map and resuming
 * vehicle follow, and switching to walking.
 */
package com.brilabex.aura.drive.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.CurrentSpeedView;
import com.brilabex.aura.views.QuickMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.core.CoreState;

import static com.brilabex.aura.route.fragment.RouteTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriveNoRouteTest {

    private NaviNativeActivity mActivity;
    /**
     * Root view of the drive fragment, found in setUp. Most view lookups in the tests start here.
     */
    private View mScreen;

    @Before
    public void setUp() {
        CoreState.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        // Driving off on the map opens the drive screen.
        CoreState.setVehicle(50.0755, 14.4378, 40, 5);
        // Uses the full settle so looper-delayed work that opens the drive screen has run before
        // the fragment is looked up by tag.
        settle();
        mScreen = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_drive_no_route").getView();
    }

    private static void settle() {
        // Settles, lets one second of main-looper time pass so delayed posts run, then settles
        // again for anything those callbacks handed on to the core.
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0. The event is recycled after
        // dispatch because obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private View cell(QuickMenuView menu, int titleRes) {
        // Matches cells by the core string for titleRes against each attached child's
        // quickMenuText. Only children the RecyclerView has laid out are searched, so a cell that
        // is not laid out raises the AssertionError.
        String title = ResourceManager.getCoreString(mActivity, titleRes);
        RecyclerView recycler = (RecyclerView) menu.findViewById(R.id.quickMenuRecycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = (TextView) recycler.getChildAt(i).findViewById(R.id.quickMenuText);
            if (text != null && title.equals(text.getText().toString())) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + title);
    }

    private static Snackbar.SnackbarLayout snackbar(View root) {
        // Depth-first search from root. Returns the first SnackbarLayout it meets, or null when no
        // snackbar is showing.
        if (root instanceof Snackbar.SnackbarLayout) {
            return (Snackbar.SnackbarLayout) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Snackbar.SnackbarLayout found = snackbar(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void reportAccident() {
        // Opens the reporting sheet, requires it to be expanded and picks the accident cell. Only
        // 500 ms of looper time then passes, so the undo snackbar is still up when the caller
        // checks it.
        QuickMenuView reporting = (QuickMenuView) mScreen.findViewById(R.id.reportingMenuBottomSheet);
        mScreen.findViewById(R.id.reportingButton).performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, reporting.getSheetBehavior().getState());
        cell(reporting, R.string.anui_traffic_incident_accident).performClick();
        CoreRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View find(View view, Class<?> viewClass) {
        // Depth-first search. Returns view itself when it matches, otherwise the first matching
        // descendant, otherwise null.
        if (viewClass.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), viewClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour of the speed badge's circle, above its text; polls while its thread reads the speed. */
    private static int badgeColour(View badge, int wanted) throws InterruptedException {
        // The bitmap takes the badge's laid-out size, so the badge must already have a non-zero
        // width and height when this runs.
        Bitmap bitmap = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
        // Makes up to 30 tries, each a full settle plus a 100 ms sleep. Erasing to 0 before each
        // draw keeps the previous frame from producing a false match.
        for (int i = 0; i < 30; i++) {
            settle();
            bitmap.eraseColor(0);
            badge.draw(new Canvas(bitmap));
            // Samples the horizontal centre at 15% of the height, for example (100, 30) on a
            // 200×200 badge. The javadoc places this spot on the circle above the text.
            if (bitmap.getPixel(badge.getWidth() / 2, badge.getHeight() * 15 / 100) == wanted) {
                break;
            }
            Thread.sleep(100);
        }
        // Returns the last sample even if it never matched, so the caller's assertEquals reports
        // the colour that was actually drawn.
        return bitmap.getPixel(badge.getWidth() / 2, badge.getHeight() * 15 / 100);
    }

    @Test
    public void theSpeedLimitAndTheSpeedShowAndTheSpeedTurnsRedOverTheLimit() throws InterruptedException {
        int red = mActivity.getResources().getColor(R.color.crimson);
        int grey = mActivity.getResources().getColor(R.color.slate_gray);
        // With the limit at 50, a third setVehicle argument of 62 must turn the badge crimson.
        // Lowering it to 45 must turn it slate grey.
        CoreState.setSpeedLimit(50, false);
        CoreState.setVehicle(50.0755, 14.4378, 62, 5);
        View sign = mScreen.findViewById(R.id.speedLimitView);
        View badge = find(mScreen, CurrentSpeedView.class);
        assertEquals(red, badgeColour(badge, red));
        assertTrue(sign.isShown() && badge.isShown());
        // The sign's texts, as RouteTest.texts collects them, are just "50".
        assertEquals("[50]", texts(sign).toString());

        CoreState.setVehicle(50.0755, 14.4378, 45, 5);
        assertEquals(grey, badgeColour(badge, grey));
    }

    @Test
    public void anAccidentIsReportedAtTheVehicleWhenTheSnackbarGoes() {
        reportAccident();
        assertNotNull("the undo snackbar shows", snackbar(mActivity.getWindow().getDecorView()));
        assertTrue("nothing is reported while it can be undone", CoreState.reportedIncidents.isEmpty());

        // Five seconds of looper time outlasts the snackbar; the report goes out only then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CoreRun.settle();

        // Exactly one incident is recorded, with the values 11, the vehicle position, true and 5.
        assertEquals(1, CoreState.reportedIncidents.size());
        Object[] incident = CoreState.reportedIncidents.get(0);
        assertEquals(11, incident[0]);
        assertEquals(CoreState.vehiclePosition, incident[1]);
        assertEquals(true, incident[2]);
        assertEquals(5, incident[3]);
    }

    @Test
    public void undoReportsNothing() {
        reportAccident();
        // Undo is the snackbar's action button. Pressing it before the five seconds are up leaves
        // nothing recorded.
        snackbar(mActivity.getWindow().getDecorView()).findViewById(android.support.design.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CoreRun.settle();

        assertTrue(CoreState.reportedIncidents.isEmpty());
    }

    @Test
    public void browsingWhileDrivingThenResumeFollowsTheVehicleAgain() {
        // Driving starts with the autorotate vehicle lock and map profile 1.
        assertEquals(CoreState.LOCK_AUTOROTATE, CoreState.vehicleLockState);
        assertEquals(1, CoreState.mapProfile);
        View surface = mActivity.findViewById(R.id.surface);

        // A 200 px downward drag on the map surface, from y 150 to 350 in two moves, ends vehicle
        // follow.
        touch(surface, MotionEvent.ACTION_DOWN, 200, 150);
        touch(surface, MotionEvent.ACTION_MOVE, 200, 250);
        touch(surface, MotionEvent.ACTION_MOVE, 200, 350);
        touch(surface, MotionEvent.ACTION_UP, 200, 350);
        settle();
        // Browsing drops the lock, switches to map profile 0 and leaves the view distance at 1855
        // or more.
        assertEquals(CoreState.LOCK_NONE, CoreState.vehicleLockState);
        assertEquals(0, CoreState.mapProfile);
        assertTrue(CoreState.viewDistance >= 1855f);
        View resume = mScreen.findViewById(R.id.resumeButton);
        // A translationX of 0 means the resume button sits at its laid-out place rather than slid
        // out of view.
        assertEquals(0f, resume.getTranslationX(), 0f);

        // Resume restores autorotate, centres the view on the vehicle again and goes back to
        // profile 1.
        resume.performClick();
        settle();
        assertEquals(CoreState.LOCK_AUTOROTATE, CoreState.vehicleLockState);
        assertEquals(CoreState.vehiclePosition, CoreState.viewPosition);
        assertEquals(1, CoreState.mapProfile);
    }

    @Test
    public void withGpsOffReportingAsksToTurnItOnAndReportsNothing() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is turned off. The fine-location grant from setUp still holds.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        reportAccident();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CoreRun.settle();

        // Once the snackbar's time runs out, the GPS dialog is shown instead of a report being
        // sent.
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("dialog_gps"));
        assertTrue(CoreState.reportedIncidents.isEmpty());
    }

    @Test
    public void walkingFromTheQuickMenuKeepsTheMapWhileStillDriving() {
        QuickMenuView menu = (QuickMenuView) mScreen.findViewById(R.id.quickMenuBottomSheet);
        mScreen.findViewById(R.id.quickMenuButton).performClick();
        settle();
        cell(menu, R.string.anui_quickMenu_pedestrianMode).performClick();
        settle();
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
        assertEquals(CoreState.NAVI_PEDESTRIAN, CoreState.naviType);

        // Stopping and then moving off at 40 to a nearby point, the kind of move that opened the
        // drive screen in setUp, must not replace the walk map while walking.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        CoreState.setVehicle(50.0760, 14.4380, 40, 5);
        settle();

        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map"));
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_drive_no_route"));
    }
}
