/*
 * Robolectric tests for the dashboard reached from the navigation drawer. Each test starts the
 * navigation activity against the stubbed core, opens the dashboard through openDashboard, taps a
 * tile with tap and checks what follows. Tile 0 opens SOS above the dashboard and dials out. Tile
 * 1 asks for an image and either refuses it with a toast or turns the image's EXIF GPS position
 * into the route's destination. CoreState is reset before each test, so the vehicle position and
 * other stubbed values start the same every time.
 */
package com.brilabex.aura.dashboard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.sos.fragment.SosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        // Reset first so state left by an earlier test is cleared, then place the vehicle. The SOS
        // test reads this exact position back as text.
        CoreState.reset();
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** The menu's Dashboard entry, as the user picks it. */
    private AdapterView<?> openDashboard() {
        // Picks the drawer entry through the menu instead of swiping the drawer open, then settles
        // before looking the fragment up by tag.
        NavigationView menu = (NavigationView) mActivity.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.drawer_dashboard, 0);
        CoreRun.settle();
        Fragment dashboard = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_dashboard_tag");
        // The fragment must be found by tag and must also be the one registered for the dashboard
        // layer, with its toolbar titled Tools.
        assertTrue(dashboard instanceof DashboardFragment);
        assertSame(dashboard, Fragments.findFragmentForLayer(mActivity, R.id.layer_dashboard));
        assertEquals("Tools", ((Toolbar) dashboard.getView().findViewById(R.id.toolbar)).getTitle());
        AdapterView<?> grid = (AdapterView<?>) dashboard.getView().findViewById(R.id.dashboardGrid);
        // Measure and lay out the grid at 1080×1920 so it has a size before any tap reaches it.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static void tap(AdapterView<?> grid, int position) {
        // Builds the tile view fresh from the adapter, with no recycled view, and passes the
        // position as the id too. The settle afterwards lets the test see what the click set off.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        CoreRun.settle();
    }

    @Test
    public void theSosTileShowsWhereYouAreAndDialsTheEmergencyNumber() {
        AdapterView<?> grid = openDashboard();

        tap(grid, 0);

        SosFragment sos = SosFragment.getSosFragment(mActivity.getSupportFragmentManager());
        assertNotNull(sos);
        assertTrue("SOS shows above the dashboard", Fragments.isLayerVisibleToUser(mActivity, R.id.layer_overlay));
        assertFalse("the dashboard waits for SOS", grid.isEnabled());
        // Each coordinate is printed to five decimals with its hemisphere letter, so 50.0755
        // becomes "50.07550° N" and 14.4378 becomes "14.43780° E".
        assertEquals("50.07550° N, 14.43780° E",
                ((TextView) sos.getView().findViewById(R.id.sosPositionCoordinates)).getText().toString());

        sos.getView().findViewById(R.id.sosCallButton).performClick();
        // The call button must fire ACTION_DIAL, which only opens the dialer with the number
        // filled in. It does not place the call.
        Intent dial = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());

        // Back closes SOS. Afterwards the dashboard layer is visible again and its grid is enabled
        // again.
        mActivity.onBackPressed();
        CoreRun.settle();
        assertNull(SosFragment.getSosFragment(mActivity.getSupportFragmentManager()));
        assertTrue(Fragments.isLayerVisibleToUser(mActivity, R.id.layer_dashboard));
        assertTrue(grid.isEnabled());
    }

    @Test
    public void aPhotoWithoutAPlaceIsRefused() throws IOException {
        AdapterView<?> grid = openDashboard();

        tap(grid, 1);

        // Tile 1 starts an activity for result. Its request intent is kept so the test can answer
        // it below.
        ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertTrue(grid.isEnabled());

        // A plain 8×8 bitmap saved as JPEG carries no EXIF GPS tags, so the app has no place to
        // navigate to.
        File photo = new File(mActivity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answer the pick with RESULT_OK and a file Uri, the way a gallery would return a chosen
        // image.
        shadowOf(mActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CoreRun.settle();

        // A refusal shows the no-position toast and opens neither the photo picker fragment nor
        // route selection.
        assertEquals(mActivity.getString(R.string.navigate_to_photo_no_position), ShadowToast.getTextOfLatestToast());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_to_photo_picker"));
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag"));
    }

    @Test
    public void aPhotoTakenSomewhereBecomesTheDestination() throws IOException {
        AdapterView<?> grid = openDashboard();
        tap(grid, 1);
        ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();

        File photo = new File(mActivity.getCacheDir(), "castle.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // EXIF stores each coordinate as degree, minute and second rationals: 50 + 5/60 +
        // 25.44/3600 ≈ 50.0904 and 14 + 24/60 + 1.80/3600 ≈ 14.4005. The N and E refs keep both
        // values positive.
        android.media.ExifInterface exif = new android.media.ExifInterface(photo.getAbsolutePath());
        // 50.0904 N, 14.4005 E
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE, "50/1,5/1,2544/100");
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE, "14/1,24/1,180/100");
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        // saveAttributes writes the tags into the file, so they are there when the app opens the
        // Uri.
        exif.saveAttributes();
        shadowOf(mActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CoreRun.settle();

        Fragment selection = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_route_selection_tag");
        // Route selection must open on the base layer.
        assertSame(selection, Fragments.findFragmentForLayer(mActivity, R.id.layer_base));
        com.brilabex.aura.route.data.RouteNavigateData route = com.brilabex.aura.route.data.RouteNavigateData.getInstance(mActivity);
        // The destination is the last waypoint of the navigation selection. getDoubleY is checked
        // against the latitude and getDoubleX against the longitude, each to within 1e-4 degrees.
        com.brilabex.aura.data.LongPosition destination = route.getWaypointsNavSel()[route.getWaypointsNavSel().length - 1].getPosition();
        assertEquals(50.0904, destination.getDoubleY(), 1e-4);
        assertEquals(14.4005, destination.getDoubleX(), 1e-4);
    }
}
