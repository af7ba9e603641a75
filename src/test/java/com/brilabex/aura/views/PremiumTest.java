package com.brilabex.aura.views;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.monetization.fragments.MonetizationFragment;
import com.brilabex.aura.trafficnotifications.TrafficTeasingDialog;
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

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
    }

    @Test
    public void duringTheTrialTheQuickMenuBannerOpensThePremiumScreen() {
        CoreState.trialDaysLeft = 3;
        start();
        View banner = banner();
        assertTrue(banner.isClickable());

        banner.performClick();
        CoreRun.settle();

        assertEquals("quick menu premium top bar", StoreState.monetizationRequests.get(0)[0]);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_monetization") instanceof MonetizationFragment);
    }

    @Test
    public void afterTheTrialTheBannerOffersNothing() {
        start();
        assertFalse(banner().isClickable());
    }

    /** After the trial a premium setting is locked; its unlock button offers the premium screen. */
    @Test
    public void aLockedPremiumSettingLeadsToThePremiumScreen() {
        start();
        View row = trafficNotificationsRow();
        View unlock = row.findViewById(R.id.unlock_button_container);

        unlock.performClick();
        CoreRun.settle();
        mActivity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        CoreRun.settle();

        assertEquals("unlock_settings_" + mActivity.getString(R.string.settings_route_traffic_notifications_home_to_work),
                StoreState.monetizationRequests.get(0)[0]);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_monetization") instanceof MonetizationFragment);
    }

    @Test
    public void duringTheTrialAPremiumSettingIsOpen() {
        CoreState.trialDaysLeft = 3;
        start();
        View row = trafficNotificationsRow();
        assertNull(row.findViewById(R.id.unlock_button_container));
        assertTrue(row.isEnabled());
    }

    private void start() {
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    private View banner() {
        return mActivity.findViewById(R.id.quickMenuBottomSheet).findViewById(R.id.quickMenuTitle);
    }

    /** The map's traffic teaser leads to the traffic notification settings; their first row. */
    private View trafficNotificationsRow() {
        ((MapFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map")).onButtonClick();
        CoreRun.settle();
        ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("traffic_teasing")).getDialog()
                .findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();
        ViewGroup settings = (ViewGroup) mActivity.getSupportFragmentManager()
                .findFragmentByTag(TrafficTeasingDialog.class.getCanonicalName()).getView();
        ListView list = settings.findViewById(android.R.id.list);
        return list.getChildAt(0);
    }
}
