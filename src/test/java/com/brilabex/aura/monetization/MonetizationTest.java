/*
 * Robolectric tests of the premium screen that OpenMyBrilabex opens for a source string. They
 * cover which page the pager starts on, what its price and engagement buttons and its feature list
 * do, the offline and all-owned fallbacks, and how the screen closes. setUp resets the core and
 * store stubs and starts a new activity for each test. Every action is followed by CoreRun.settle
 * so that fragment transactions and core callbacks finish before the next step. The helpers find
 * fragments by tag, a pager page by its title and a button by its label. Losing the network is
 * done by clearing the shadow connectivity manager's active network.
 */
package com.brilabex.aura.monetization;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.monetization.fragments.FeatureDialogFragment;
import com.brilabex.aura.monetization.fragments.FeaturesListFragment;
import com.brilabex.aura.monetization.fragments.MonetizationFragment;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** The pager opens on the page of the product the source names; its button loads the product to pay for. */
    @Test
    public void premiumScreenOpensOnTheNamedProductAndItsButtonLoadsTheProduct() {
        // The "voucher-upgrade" source is expected to open the pager on index 1, the world maps
        // page.
        mActivity.OpenMyBrilabex("", 0, "voucher-upgrade");
        CoreRun.settle();

        ViewPager pager = monetization().getView().findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The control that the offline and all-owned cases use is expected to be hidden while a
        // product page shows.
        assertFalse(monetization().getView().findViewById(com.apolo.ads.admobsdk.R.layout.abc_screen_simple_overlay_action_mode).isShown());
        View page = page(pager, "World maps");

        // Buttons are picked by their price label; the click should lead to the payment method
        // dialog.
        click(page.findViewById(R.id.buttonsWrapper), "19.99 EUR");
        CoreRun.settle();
        // The payment method is a support DialogFragment holding an appcompat AlertDialog; its
        // positive button goes on to pay.
        android.support.v7.app.AlertDialog payment = (android.support.v7.app.AlertDialog)
                ((android.support.v4.app.DialogFragment) fragment("payment_method")).getDialog();
        payment.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        // the store's billing service sells nothing: the payment fails
        assertNotNull(fragment("payment_error"));
    }

    @Test
    public void aPageButtonRunsItsEngagement() {
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        ViewPager pager = monetization().getView().findViewById(R.id.viewPager);
        // Jumps straight to the last page; false skips the smooth scroll, so the page is current
        // at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        CoreRun.settle();

        click(page(pager, "Try").findViewById(R.id.buttonsWrapper), "Search");
        CoreRun.settle();

        // The engagement closes the premium screen and opens full text search in its place.
        assertNull(fragment("fragment_monetization"));
        assertTrue(fragment("full_text_search") instanceof FullTextSearchFragment);
    }

    @Test
    public void withoutAConnectionTheOfflinePageShows() {
        // A null active network makes the device look offline before the screen opens.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager)
                mActivity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();

        View view = monetization().getView();
        // Offline, the offline container replaces the pager and shows its own title and button
        // text from resources.
        assertEquals(View.VISIBLE, view.findViewById(R.id.offlineContainer).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pagerContainer).getVisibility());
        assertEquals(mActivity.getString(R.string.anui_monetization_offline_title),
                ((TextView) view.findViewById(R.id.titleView)).getText().toString());
        TextView button = view.findViewById(com.apolo.ads.admobsdk.R.layout.abc_screen_simple_overlay_action_mode);
        assertEquals(mActivity.getString(R.string.anui_monetization_offline_button), button.getText().toString());
        // The offline button closes the premium screen.
        button.performClick();
        CoreRun.settle();
        assertNull(fragment("fragment_monetization"));
    }

    /** Learn more opens the full feature list; a feature's row opens its detail. */
    @Test
    public void featuresListOpensAFeaturesDetail() {
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        ViewPager pager = monetization().getView().findViewById(R.id.viewPager);
        // Learn more on the premium navigation page opens the feature list fragment.
        page(pager, "Premium navigation").findViewById(R.id.learnMore).performClick();
        CoreRun.settle();

        Fragment list = fragment("monetization_features_list");
        assertTrue(list instanceof FeaturesListFragment);
        ListView features = list.getView().findViewById(R.id.featuresList);
        // A null view with position 0 and id 0 taps the first row, expected to be premium
        // navigation.
        features.performItemClick(null, 0, 0);
        CoreRun.settle();

        // The feature detail is a FeatureDialogFragment under the tag "dialog", titled with the
        // feature's name.
        FeatureDialogFragment dialog = (FeatureDialogFragment) fragment("dialog");
        assertEquals("Premium navigation",
                ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
    }

    /** The full feature list's buttons act through the premium screen that opened it. */
    @Test
    public void theFeatureListsButtonLoadsTheProduct() {
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        page((ViewPager) monetization().getView().findViewById(R.id.viewPager), "Premium navigation")
                .findViewById(R.id.learnMore).performClick();
        CoreRun.settle();

        // The list's own price button must reach the payment method just as the page's button
        // does.
        click(fragment("monetization_features_list").getView().findViewById(R.id.buttonsWrapper), "29.99 EUR");
        CoreRun.settle();

        assertNotNull(fragment("payment_method"));
    }

    /** A failed load shows the store's error and gives the button back. */
    @Test
    public void aProductThatCannotBeLoadedShowsTheErrorAndFreesTheButton() {
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        View page = page((ViewPager) monetization().getView().findViewById(R.id.viewPager), "Premium navigation");
        // The network is dropped only after the page is built, so the page shows but loading the
        // product fails.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager)
                mActivity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        click(page.findViewById(R.id.buttonsWrapper), "29.99 EUR");
        CoreRun.settle();

        // The store's error fragment shows and no payment method dialog opens.
        assertNotNull(fragment("show_error"));
        assertNull(fragment("payment_method"));
        ViewGroup buttons = page.findViewById(R.id.buttonsWrapper);
        // The first child of the wrapper is a ModernViewSwitcher; index 0 means it is back on its
        // first child once the load has failed.
        assertEquals(0, ((com.brilabex.aura.views.viewgroup.ModernViewSwitcher) buttons.getChildAt(0)).getCurrentIndex());
    }

    /** With everything owned the screen offers the store instead. */
    @Test
    public void theStorePageLeadsToTheStore() {
        // Every store product is marked as owned in the core, so no page is left to sell.
        for (StoreState.Product product : StoreState.products()) {
            CoreState.products.add(product.id);
        }
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();

        // With nothing left to buy, that control leads to the store fragment and closes the
        // premium screen.
        monetization().getView().findViewById(com.apolo.ads.admobsdk.R.layout.abc_screen_simple_overlay_action_mode).performClick();
        CoreRun.settle();

        assertNull(fragment("fragment_monetization"));
        assertTrue(fragment("fragment_brilabex_store_tag") instanceof com.brilabex.aura.store.fragment.MarketPlaceFragment);
    }

    /** The screen keeps to portrait while shown; back closes it and gives the orientation back. */
    @Test
    public void backClosesThePremiumScreen() {
        // The orientation is recorded before opening so it can be compared after back.
        int before = mActivity.getRequestedOrientation();
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        // While shown, the screen requests portrait.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mActivity.getRequestedOrientation());

        mActivity.onBackPressed();
        CoreRun.settle();

        assertNull(fragment("fragment_monetization"));
        // Back removes the premium screen, makes the base layer visible again and restores the
        // recorded orientation.
        assertTrue(Fragments.isLayerVisibleToUser(mActivity, R.id.layer_base));
        assertEquals(before, mActivity.getRequestedOrientation());
    }

    /** A payment the user backs out of in the store's buy screen is no error. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.brilabex.aura.settings.fragments.BillingTest.BoughtBilling.class)
    public void aCancelledPaymentShowsNoError() {
        mActivity.OpenMyBrilabex("", 0, "marketplace");
        CoreRun.settle();
        click(page((ViewPager) monetization().getView().findViewById(R.id.viewPager), "Premium navigation")
                .findViewById(R.id.buttonsWrapper), "29.99 EUR");
        CoreRun.settle();
        ((android.support.v7.app.AlertDialog) ((android.support.v4.app.DialogFragment) fragment("payment_method")).getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        // A RESULT_CANCELED with request code 19211 and an empty intent stands for the user
        // leaving the store's buy screen; no payment error is expected for it.
        org.robolectric.Shadows.shadowOf(mActivity).callOnActivityResult(19211, android.app.Activity.RESULT_CANCELED,
                new android.content.Intent());
        CoreRun.settle();

        assertNull(fragment("payment_error"));
    }

    /**
     * Returns null when the screen is not attached, since casting null succeeds.
     */
    private MonetizationFragment monetization() {
        return (MonetizationFragment) fragment("fragment_monetization");
    }

    /**
     * Looks up the tag in the activity's support fragment manager; the result is null when no
     * fragment has that tag.
     */
    private Fragment fragment(String tag) {
        return mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only the pager's attached children are scanned, and a ViewPager keeps just the pages near
     * the current one. This is why one test moves to the last page before searching for it.
     * contentEquals compares the characters, so styled text still matches. When no page matches,
     * the test fails naming the title.
     */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView titleView = pager.getChildAt(i).findViewById(R.id.titleView);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Each child of the wrapper must hold a title view. The first child whose label equals the
     * title is clicked and the rest are not looked at; when none matches, the test fails naming
     * the title.
     */
    private static void click(View wrapper, String title) {
        ViewGroup buttons = (ViewGroup) wrapper;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView label = buttons.getChildAt(i).findViewById(R.id.title);
            if (title.contentEquals(label.getText())) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }
}
