/*
 * Robolectric tests of premium badges, banners and locked settings against the stub trial and
 * licence state. setUp resets CoreState and StoreState; each test sets trialDaysLeft or licences
 * before start() builds the activity, since the activity reads them at launch. The tests then
 * inspect the quick-menu banner, the first dash cam settings row or the quick-menu badges. Where a
 * click should lead to the premium screen, they check the first entry of
 * StoreState.monetizationRequests and the fragment tagged fragment_monetization.
 */
package com.brilabex.aura.views;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.monetization.fragments.MonetizationFragment;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Premium badges and banners show the trial state the core reports and lead to the premium screen. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Null until start() runs; every helper reads it.
     */
    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
    }

    @Test
    public void duringTheTrialTheQuickMenuBannerOpensThePremiumScreen() {
        // Set before start(), so the activity sees three trial days at launch.
        CoreState.trialDaysLeft = 3;
        start();
        View banner = banner();
        assertTrue(banner.isClickable());

        banner.performClick();
        CoreRun.settle();

        // The first element of the first request holds the source the banner reports.
        assertEquals("quick menu premium top bar", StoreState.monetizationRequests.get(0)[0]);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_monetization") instanceof MonetizationFragment);
    }

    @Test
    public void afterTheTrialTheBannerOffersNothing() {
        start();
        // After the reset no trial days are set, so the trial is over and the banner is not
        // clickable.
        assertFalse(banner().isClickable());
    }

    /** After the trial a premium setting is locked; its unlock button offers the premium screen. */
    @Test
    public void aLockedPremiumSettingLeadsToThePremiumScreen() {
        start();
        View row = dashCamRow();
        View unlock = row.findViewById(R.id.unlock_button_container);

        unlock.performClick();
        CoreRun.settle();
        // The unlock button shows a snackbar whose action opens the premium screen.
        mActivity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        CoreRun.settle();

        // The source is "unlock_settings_" followed by the setting's key string.
        assertEquals("unlock_settings_" + mActivity.getString(R.string.settings_blackbox_record_sound),
                StoreState.monetizationRequests.get(0)[0]);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_monetization") instanceof MonetizationFragment);
    }

    @Test
    public void duringTheTrialAPremiumSettingIsOpen() {
        CoreState.trialDaysLeft = 3;
        start();
        View row = dashCamRow();
        // During the trial the row has no unlock container and stays enabled.
        assertNull(row.findViewById(R.id.unlock_button_container));
        assertTrue(row.isEnabled());
    }

    /** The quick menu marks the items whose licence is missing with the premium badge. */
    @Test
    public void quickMenuItemsWithoutTheirLicenceWearTheBadge() {
        start();
        // With no licences, two quick-menu items show the badge.
        assertEquals(2, badges());
    }

    @Test
    public void aLicensedQuickMenuItemWearsNoBadge() {
        CoreState.licences.add("dashcam");
        start();
        // The dash cam licence removes one badge, leaving one of the two.
        assertEquals(1, badges());
    }

    private int badges() {
        android.support.v7.widget.RecyclerView items = mActivity.findViewById(R.id.quickMenuBottomSheet)
                .findViewById(R.id.quickMenuRecycler);
        // the map's loader fills the menu on a background thread: a short bounded poll
        for (int i = 0; i < 250 && items.getAdapter() == null; i++) {
            CoreRun.pause();
            CoreRun.settle();
        }
        int count = 0;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            // Each holder is created and bound directly, so every item is counted, not only the
            // ones laid out on screen.
            android.support.v7.widget.RecyclerView.ViewHolder holder = items.getAdapter()
                    .createViewHolder(items, items.getAdapter().getItemViewType(i));
            items.getAdapter().bindViewHolder(holder, i);
            View badge = holder.itemView.findViewById(R.id.quickMenuPremium);
            // Only a visible PremiumView counts; a missing or hidden badge does not.
            if (badge instanceof PremiumView && badge.getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private void start() {
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    private View banner() {
        return mActivity.findViewById(R.id.quickMenuBottomSheet).findViewById(R.id.quickMenuTitle);
    }

    /** The dash cam settings from the menu; their first row, a premium switch. */
    private View dashCamRow() {
        ((NavigationView) mActivity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_settings_blackbox, 0);
        CoreRun.settle();
        ListView list = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_settings_tag")
                .getView().findViewById(android.R.id.list);
        // getChildAt(0) is the first laid-out row, and null if the list has not laid out any
        // children.
        return list.getChildAt(0);
    }
}
