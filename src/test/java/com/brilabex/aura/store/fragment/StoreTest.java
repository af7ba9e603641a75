/*
 * Robolectric tests of the store: the marketplace offer, the expired-licence screen, the voucher
 * upgrade prompt and offline behaviour. setUp resets the CoreState and StoreState stubs before
 * each test, and the package-visible static helpers start the activity, look up fragments by tag,
 * press dialog buttons and read text views, each settling after it acts. A purchase is followed
 * into the payment-method dialog, and the tests expect a "payment_error" fragment after it is
 * confirmed. Offline, the store shows an error dialog and the upgrade prompt shows a snackbar.
 */
package com.brilabex.aura.store.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.settings.first_run.fragments.FirstRunWizardLicenseExpiredFragment;
import com.brilabex.aura.settings.first_run.fragments.FirstRunWizardStartFragment;
import com.brilabex.aura.voucher.VoucherUpgradeDialog;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        // Both stubs hold static state such as mapNeedsLicence, so without the reset one test's
        // settings would carry into the next.
        CoreState.reset();
        StoreState.reset();
    }

    static NaviNativeActivity start() {
        // setup() takes the activity through create, start and resume; settling afterwards lets
        // startup work finish before the test looks for fragments.
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    /**
     * Null when no fragment carries the tag; tests assert on that null to show a screen is absent.
     */
    static Fragment find(NaviNativeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The tag must name a showing DialogFragment whose dialog is a support AlertDialog, otherwise
     * the casts or getButton fail; which is a DialogInterface.BUTTON_* constant.
     */
    static void press(NaviNativeActivity activity, String dialogTag, int which) {
        ((AlertDialog) ((DialogFragment) find(activity, dialogTag)).getDialog()).getButton(which).performClick();
        CoreRun.settle();
    }

    /**
     * The view with the id must be a TextView, or the cast throws.
     */
    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theMarketplaceShowsItsOfferAndAPurchaseGoesToBillingAndAnswersUnpaid() {
        NaviNativeActivity activity = start();
        Bundle data = new Bundle();
        // The marketplace receives a "source" string in its arguments.
        data.putString("source", "test");
        // Added to the dashboard layer on the back stack, so a later onBackPressed pops it.
        Fragments.getBuilder(activity, R.id.layer_dashboard).forClass(MarketPlaceFragment.class)
                .withTag("fragment_brilabex_store_tag").setData(data).addToBackStack(true).add();
        CoreRun.settle();
        Fragment store = find(activity, "fragment_brilabex_store_tag");
        // Title and price are the product the StoreState stub supplies.
        assertEquals("Premium navigation", text(store, R.id.productTitle));
        assertEquals("29.99 EUR", text(store, R.id.productPrice));

        store.getView().findViewById(R.id.productBuyButton).performClick();
        CoreRun.settle();
        // Confirming the payment method sends the purchase to billing.
        press(activity, "payment_method", DialogInterface.BUTTON_POSITIVE);

        assertNotNull("unpaid", find(activity, "payment_error"));
    }

    @Test
    public void anExpiredLicenceOffersTheStoreAndTheCodeEntryOpensTheWizard() {
        // Set before the activity starts, so the launch shows the expired-licence screen instead
        // of the walk map.
        CoreState.mapNeedsLicence = true;
        NaviNativeActivity activity = start();
        Fragment expired = find(activity, "fragment_frw_license_expired_tag");
        assertTrue(expired instanceof FirstRunWizardLicenseExpiredFragment);
        assertNull(find(activity, "fragment_walk_map"));

        // The buy button's id comes from com.brilabex.traffic.R, not the app's own R.
        expired.getView().findViewById(com.brilabex.traffic.R.id.buyButton).performClick();
        CoreRun.settle();
        assertTrue(find(activity, "fragment_brilabex_store_tag") instanceof MarketPlaceFragment);
        // Back pops the marketplace and returns to the expired screen, whose fragment reference is
        // reused below.
        activity.onBackPressed();
        CoreRun.settle();

        // Entering a code replaces the expired screen with the first-run wizard, so the old tag no
        // longer resolves.
        expired.getView().findViewById(R.id.enterCodeButton).performClick();
        CoreRun.settle();
        assertTrue(find(activity, "fragment_frw_start_tag") instanceof FirstRunWizardStartFragment);
        assertNull(find(activity, "fragment_frw_license_expired_tag"));
    }

    @Test
    public void theUpgradePromptOpensTheUpgradeProductAndItsPurchaseAnswersUnpaid() {
        NaviNativeActivity activity = start();
        // showDialog shows the prompt tagged upgrade_to_download_map.
        new VoucherUpgradeDialog(activity).showDialog();
        CoreRun.settle();
        press(activity, "upgrade_to_download_map", DialogInterface.BUTTON_POSITIVE);

        Fragment product = find(activity, "fragment_brilabex_store_tag");
        assertTrue(product instanceof ProductDetailFragment);
        assertEquals("World maps", text(product, R.id.productTitle));
        product.getView().findViewById(R.id.productBuyButton).performClick();
        CoreRun.settle();
        assertNotNull(find(activity, "payment_method"));
        press(activity, "payment_method", DialogInterface.BUTTON_POSITIVE);
        assertNotNull("unpaid", find(activity, "payment_error"));
    }

    @Test
    public void offlineTheMarketplaceShowsTheStoresErrorAndTheUpgradePromptSaysOffline() {
        NaviNativeActivity activity = start();
        // Cut after startup, so the activity launched online and only the store calls see no
        // active network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Bundle data = new Bundle();
        data.putString("source", "test");
        Fragments.getBuilder(activity, R.id.layer_dashboard).forClass(MarketPlaceFragment.class)
                .withTag("fragment_brilabex_store_tag").setData(data).addToBackStack(true).add();
        CoreRun.settle();
        DialogFragment error = (DialogFragment) find(activity, "show_error");
        assertNotNull(error);
        assertEquals("No connection to the store.", ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the error, and back then pops the marketplace.
        press(activity, "show_error", DialogInterface.BUTTON_NEGATIVE);
        activity.onBackPressed();
        CoreRun.settle();

        new VoucherUpgradeDialog(activity).showDialog();
        CoreRun.settle();
        press(activity, "upgrade_to_download_map", DialogInterface.BUTTON_POSITIVE);
        // Offline, accepting the upgrade opens no store and the offline error goes to the
        // snackbar.
        assertNull(find(activity, "fragment_brilabex_store_tag"));
        assertEquals(activity.getString(R.string.anui_frw_error_offline), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
