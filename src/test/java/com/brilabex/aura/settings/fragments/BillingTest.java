/*
 * Tests the billing debug screen, which open adds straight to the dashboard layer. The screen's
 * buttons query and buy, and the results come back as dialogs that title and message read from
 * ShadowDialog; query results arrive from a worker thread, so the tests wait for them with
 * awaitDialog. One test makes the billing bind action unbindable. Another replaces the service's
 * Stub.asInterface with BoughtBilling, whose fake service records a purchase whenever a buy intent
 * is requested; that test delivers the paid result itself through onActivityResult.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The billing debug screen, opened directly (the debug settings are behind the core's debug mode). */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * SKU is the product the fake offers; PURCHASE is the JSON both the fake records and the test
     * returns as the paid result, so their productId and token agree.
     */
    private static final String SKU = "brilabex_debug_product_test_00001";
    private static final String PURCHASE = "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"t1\"}";
    /**
     * Request code the test hands to onActivityResult along with the store's answer.
     */
    private static final int REQUEST_CODE = 19487;

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    @Test
    public void theDebugScreenShowsThatNothingIsBought() {
        open();
        assertTrue(mActivity.findViewById(R.id.debugSettingsTestQuery).isEnabled());

        mActivity.findViewById(R.id.debugSettingsTestQuery).performClick();
        // The query runs off the main thread, hence awaitDialog; without the BoughtBilling shadow
        // the service reports zero owned products.
        assertEquals("Total owned products: 0", message(awaitDialog()).trim());

        mActivity.findViewById(R.id.debugSettingsTestBuy1).performClick();
        // A buy without the BoughtBilling shadow fails with an "Unable to buy item" dialog.
        assertTrue(title(ShadowDialog.getLatestDialog()).startsWith("Unable to buy item"));
    }

    @Test
    public void withoutTheBillingServiceTheButtonsStayOff() {
        // Declaring the bind action unbindable makes the screen's bind to the service fail, which
        // leaves both buttons off and shows "Init Error 3".
        shadowOf(mActivity.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");

        open();

        assertFalse(mActivity.findViewById(R.id.debugSettingsTestQuery).isEnabled());
        assertFalse(mActivity.findViewById(R.id.debugSettingsTestBuy1).isEnabled());
        assertEquals("Init Error 3", title(ShadowDialog.getLatestDialog()));
    }

    /** The store's answer comes back through the activity's results to the screen's helper. */
    @Test
    @Config(shadows = BoughtBilling.class)
    public void aPaidPurchaseComesBackThroughTheActivityAndIsListed() {
        open();

        // The click requests a buy intent, which adds PURCHASE to sOwned in the fake.
        mActivity.findViewById(R.id.debugSettingsTestBuy1).performClick();
        // Response code 0 with purchase data and signature "s" is the shape of a paid result from
        // the store.
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", "s");
        shadowOf(mActivity).callOnActivityResult(REQUEST_CODE, Activity.RESULT_OK, paid);
        assertTrue(title(ShadowDialog.getLatestDialog()).startsWith("Success"));

        mActivity.findViewById(R.id.debugSettingsTestQuery).performClick();
        // sOwned now holds one purchase, so the query reports one owned product.
        assertTrue(message(awaitDialog()).startsWith("Total owned products: 1"));
    }

    private void open() {
        // Added with a tag and onto the back stack, then settled so the screen's views exist
        // before the test looks them up.
        Fragments.getBuilder(mActivity, R.id.layer_dashboard).forClass(InAppDebugFragment.class)
                .withTag("fragment_in_app_debug").addToBackStack(true).add();
        CoreRun.settle();
    }

    /** Waits (bounded) for the dialog that the helper's worker thread leads to. */
    private static Dialog awaitDialog() {
        // Only a dialog other than the one already showing counts. The loop runs at most 100
        // rounds of idling the main looper and sleeping 20 ms, about 2 s, before failing with "no
        // dialog".
        final Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            final Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before) {
                return latest;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no dialog");
    }

    private static String title(Dialog dialog) {
        // Looks the title up by the appcompat alertTitle id, so this works only on appcompat alert
        // dialogs.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The billing stand-in set to bought, by this test alone: it owns what it sells. */
    @Implements(className = "com.android.vending.billing.IInAppBillingService$Stub", isInAndroidSdk = false)
    public static class BoughtBilling {

        /**
         * Static, so every service instance asInterface returns shares the same owned list.
         */
        private static final ArrayList<String> sOwned = new ArrayList<>();

        @Implementation
        protected static IInAppBillingService asInterface(IBinder binder) {
            // Each call returns a new anonymous service; only the list of owned purchases carries
            // over between instances.
            return new IInAppBillingService() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    // 0 is the billing API's OK response, so billing counts as supported.
                    return 0;
                }

                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                    Bundle answer = new Bundle();
                    answer.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                            "{\"productId\":\"" + SKU + "\",\"price\":\"1 EUR\",\"title\":\"Test\"}")));
                    return answer;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                    // Recording at buy-intent time makes the next getPurchases report the item.
                    sOwned.add(PURCHASE);
                    Bundle answer = new Bundle();
                    answer.putInt("RESPONSE_CODE", 0);
                    // A dummy immutable PendingIntent stands for the store's buy screen; the test
                    // never fires it and delivers the result itself.
                    answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(
                            org.robolectric.RuntimeEnvironment.getApplication(), 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
                    return answer;
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                    Bundle answer = new Bundle();
                    // A copy of the owned list is handed out, and one "s" signature is added per
                    // purchase, so both lists have the same length.
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(sOwned));
                    ArrayList<String> signatures = new ArrayList<>();
                    for (String ignored : sOwned) {
                        signatures.add("s");
                    }
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    return answer;
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String token) {
                    return 0;
                }
            };
        }
    }
}
