/*
 * Robolectric tests of the travel discovery overlay. The travel sync teaser dialog is shown over
 * the map and its button is clicked. The TapTargetView that then appears in the window's decor
 * view is tapped either over the favourites button or beside it. A tap on the highlight is
 * expected to close the overlay and open the favourites on their trips page, while a tap elsewhere
 * only closes it. Both tests start from a reset CoreState and a fully set-up activity, and tap()
 * sends each down/up pair in the overlay's own coordinates.
 */
package com.brilabex.aura.featurediscovery;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.favorites.fragment.FavoritesFragment;
import com.brilabex.aura.fragments.TravelSyncTeaserDialogFragment;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeatureDiscoveryTest {

    private NaviNativeActivity mActivity;
    /**
     * The view the overlay is expected to highlight. Its centre on screen is the target of the
     * first test's tap.
     */
    private View mFavoritesButton;

    @Before
    public void setUp() {
        CoreState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        mFavoritesButton = mActivity.findViewById(R.id.notification_template_big_media_narrow);
    }

    /** The travel sync teaser over the map (nothing in the app opens it yet), then "learn more". */
    private TapTargetView showTravelDiscovery() {
        TravelSyncTeaserDialogFragment.newInstance().show(mActivity.getSupportFragmentManager(), "travel_sync_teaser");
        CoreRun.settle();
        // Found again by tag after settle, once the transaction has run and the dialog exists, so
        // its button can be reached.
        TravelSyncTeaserDialogFragment teaser = (TravelSyncTeaserDialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("travel_sync_teaser");
        // Clicking the teaser's button is what brings up the overlay. The first test then expects
        // the teaser itself to be gone.
        teaser.getDialog().findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // The overlay is expected as a direct child of the decor view, so only that level is
        // searched. Returns null if no TapTargetView was added.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(TapTargetView overlay, float x, float y) {
        // Screen position of the overlay, subtracted below because dispatchTouchEvent takes
        // coordinates relative to the view. For example, screen point (540, 300) on an overlay at
        // (0, 63) becomes (540, 237).
        int[] own = new int[2];
        overlay.getLocationOnScreen(own);
        // Down and up share one timestamp, so the pair reads as an instant tap. The final settle
        // lets whatever the tap starts finish.
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - own[0], y - own[1], 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - own[0], y - own[1], 0));
        CoreRun.settle();
    }

    @Test
    public void theTravelDiscoveryHighlightsTheFavouritesButtonAndItsTapOpensTheTrips() {
        TapTargetView overlay = showTravelDiscovery();
        assertNotNull(overlay);
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("travel_sync_teaser"));

        int[] button = new int[2];
        mFavoritesButton.getLocationOnScreen(button);
        // Aims at the button's centre: its top-left corner on screen plus half its width and half
        // its height.
        tap(overlay, button[0] + mFavoritesButton.getWidth() / 2f, button[1] + mFavoritesButton.getHeight() / 2f);

        // A removed overlay has no parent, so this checks that the overlay closed.
        assertNull(overlay.getParent());
        FavoritesFragment favorites = (FavoritesFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
        assertTrue(favorites.isVisible());
        // The pager must show the trips page, and the fragment's arguments must record that the
        // travel tooltip opened it.
        assertEquals(FavoritesFragment.PAGE_TRIPS, ((ViewPager) favorites.getView().findViewById(R.id.favoritesViewPager)).getCurrentItem());
        assertTrue(favorites.getArguments().getBoolean(FavoritesFragment.ARG_OPENED_WITH_TRAVEL_TOOLTIP));
    }

    @Test
    public void aTapBesideTheHighlightOnlyClosesIt() {
        TapTargetView overlay = showTravelDiscovery();

        // A point five pixels in from the overlay's bottom-left corner, expected to fall outside
        // the highlight, so no favourites fragment may appear.
        tap(overlay, 5, overlay.getHeight() - 5);

        assertNull(overlay.getParent());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag"));
    }
}
