/*
 * Robolectric tests of the traffic teaser opened from the map fragment and of the settings screen
 * it leads to. The map's onButtonClick shows the dialog tagged traffic_teasing. Its button is
 * expected to dismiss the dialog and add a SettingsFragment tagged with the teaser class's
 * canonical name. That screen hides the base layer until the toolbar's navigation button removes
 * it. navigationButton is public and static so other tests can press a toolbar's home button too.
 */
package com.brilabex.aura.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.settings.fragments.SettingsFragment;
import com.brilabex.aura.trafficnotifications.TrafficTeasingDialog;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** The traffic teaser of the map: its button opens the traffic settings and the teaser closes. */
    @Test
    public void aTeasersButtonRunsItsActionAndDismisses() {
        ((MapFragment) fragment("fragment_walk_map")).onButtonClick();
        // Lets the core and the fragment transaction finish before the dialog is looked up by its
        // tag.
        CoreRun.settle();
        DialogFragment teaser = (DialogFragment) fragment("traffic_teasing");
        assertTrue(teaser.getDialog().isShowing());

        teaser.getDialog().findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();

        assertNull(fragment("traffic_teasing"));
        // The settings screen is tagged with TrafficTeasingDialog's canonical name, not with a
        // settings tag of its own.
        assertTrue(fragment(TrafficTeasingDialog.class.getCanonicalName()) instanceof SettingsFragment);
    }

    @Test
    public void theToolbarsHomeActionLeavesTheScreen() {
        ((MapFragment) fragment("fragment_walk_map")).onButtonClick();
        CoreRun.settle();
        ((DialogFragment) fragment("traffic_teasing")).getDialog().findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();
        String tag = TrafficTeasingDialog.class.getCanonicalName();
        // While the settings screen is open, the base layer must not count as visible to the user.
        // The check after the home action proves it comes back.
        assertFalse(Fragments.isLayerVisibleToUser(mActivity, R.id.layer_base));

        // Casts to AbstractFragment to reach mToolbar, then clicks the navigation button view
        // itself.
        navigationButton(((AbstractFragment) fragment(tag)).mToolbar).performClick();
        CoreRun.settle();

        assertNull(fragment(tag));
        assertTrue(Fragments.isLayerVisibleToUser(mActivity, R.id.layer_base));
    }

    private Fragment fragment(String tag) {
        return mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The toolbar's navigation (menu or back) button. */
    public static View navigationButton(SToolbar toolbar) {
        // Picks the child whose drawable is the very same object as the toolbar's navigation icon,
        // compared by identity. It throws AssertionError rather than returning null, so a missing
        // button fails the calling test at once.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }
}
