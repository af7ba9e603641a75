/*
 * Wraps the bound in-app billing service, and its calls must follow a fixed order. startSetup
 * binds to the service and stores mService once it connects; only after that can purchases,
 * inventory queries and consumes reach the store. A purchase is split across two calls:
 * launchPurchaseFlow saves the request code, item type and listener, and handleActivityResult
 * matches the returned activity result against them, verifies the signed data and reports once.
 * Inventory and consume calls run the blocking service calls on a new thread and post the outcome
 * to the main looper. dispose sets mDisposed, which drops setup and worker results that arrive
 * later.
 */
package com.brilabex.aura.feature.store.v3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's client of the store's in-app billing service (API 3): binds to the service, then
 * buys, lists and consumes products. Long calls run on a worker thread; every listener is told on
 * the UI thread. A purchase's signature is checked with the app's public key when one is given.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    /**
     * Store response codes are non-negative and index RESPONSE_TEXTS, so code 3 is described as
     * "Billing unavailable".
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * Helper codes are negative and run consecutively down from -1001. getResponseDesc maps each
     * one to HELPER_TEXTS at index -1001 - code, so a new helper code needs its text at the
     * matching position.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    public static final String ITEM_TYPE_INAPP = "inapp";

    private static final int API_VERSION = 3;

    private static final String[] RESPONSE_TEXTS = {
            "OK", "User canceled", "Unknown", "Billing unavailable", "Item unavailable",
            "Developer error", "Error", "Item already owned", "Item not owned"};
    private static final String[] HELPER_TEXTS = {
            "Remote exception during initialization", "Bad response received", "Purchase signature verification failed",
            "Send intent failed", "User cancelled", "Unknown purchase response"};

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mDebugLog;
    /**
     * Set when the service connects, and cleared on disconnect or dispose. The purchase and
     * inventory paths check it for null before using the service.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Once true, results that arrive later from the service connection or from worker threads are
     * dropped instead of reaching listeners.
     */
    private boolean mDisposed;

    /**
     * State of the one purchase in flight, kept from launchPurchaseFlow until
     * handleActivityResult. Launching a second purchase overwrites it.
     */
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * @param base64PublicKey the app's public key of the store, to check purchases with; null to
     *                        take purchases unchecked
     */
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds to the billing service and checks that it supports in-app products.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The connection is kept so dispose can unbind it. The listener is told from
        // onServiceConnected, not from this method, unless binding fails immediately.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // dispose may run before the connection comes up; the late binder is then ignored
                // and the listener is never told.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // Only support for in-app products is checked. A non-zero answer reports a
                    // failure but still leaves mService set.
                    final int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    logDebug("billing supported: " + response);
                    listener.onIabSetupFinished(response == BILLING_RESPONSE_RESULT_OK
                            ? new IabResult(response, "Setup successful.")
                            : new IabResult(response, "Error checking for billing v3 support."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // bindService returns false when no matching service exists; the listener is then told at
        // once, on the caller's thread.
        if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds from the service; the helper is of no further use.
     */
    public void dispose() {
        // Set before unbinding, so a worker result posted afterwards is discarded.
        mDisposed = true;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
            mServiceConn = null;
        }
        mService = null;
        // With the listener cleared, handleActivityResult returns false for a purchase that
        // finishes after dispose.
        mPurchaseListener = null;
    }

    /**
     * Asks the store for the product's buy screen and opens it; its answer comes to the activity's
     * onActivityResult with requestCode, which hands it to {@link #handleActivityResult}.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        // Without a connected service the listener is told at once and no purchase state is
        // stored.
        if (mService == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing not set up."), null);
            return;
        }
        try {
            final Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
            // getBuyIntent reports failures, such as item already owned (7), in RESPONSE_CODE
            // rather than by throwing.
            final int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logDebug("unable to buy " + sku + ": " + response);
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Saved only after a good response and just before the buy screen starts, so
            // handleActivityResult can match the answer. mPurchasingItemType becomes the type of
            // the resulting Purchase.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            // The three zeros mean no flags to mask or set and no extra flags for the
            // IntentSender.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * @return whether the result belonged to the purchase flow; its listener is then told
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no purchase in flight, is left for the caller to handle.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        final OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before reporting, so each purchase flow reports at most once even if the same
        // result is delivered again.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE is read as OK, so success then rests on resultCode and on the
        // data and signature being present.
        final int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        final String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Order of the cases: an OK result with an OK response goes on to parse and verify; an OK
        // result with a store error reports that error code; a cancelled activity maps to
        // IABHELPER_USER_CANCELLED; anything else is unknown.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || signature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                // Parsed before verifying, so a failed check can still hand the parsed purchase to
                // the listener together with IABHELPER_VERIFICATION_FAILED. Malformed JSON reports
                // with no purchase.
                final Purchase purchase = new Purchase(mPurchasingItemType, purchaseData, signature);
                if (!verify(purchaseData, signature)) {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku()), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
                }
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Lists the owned in-app products, with their listings, on a worker thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    // Owned items are listed first, and product details are fetched only if that
                    // succeeded. The first non-OK code becomes the result.
                    int response = queryPurchases(inventory);
                    if (response == BILLING_RESPONSE_RESULT_OK) {
                        response = querySkuDetails(inventory);
                    }
                    result = response == BILLING_RESPONSE_RESULT_OK
                            ? new IabResult(response, "Inventory refresh successful.")
                            : new IabResult(response, "Error refreshing inventory (querying owned items).");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final IabResult finalResult = result;
                // Posted to the main looper so the listener runs on the UI thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDisposed) {
                            listener.onQueryInventoryFinished(finalResult, inventory);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Uses up an owned product so that it can be bought again, on a worker thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // The purchase token identifies to the store the owned item that is being used
                    // up.
                    final int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    result = response == BILLING_RESPONSE_RESULT_OK
                            ? new IabResult(response, "Successful consume of sku " + purchase.getSku())
                            : new IabResult(response, "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
                }
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDisposed) {
                            listener.onConsumeFinished(purchase, finalResult);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Builds "code:text". Codes 0 to 8 index RESPONSE_TEXTS, so 4 gives "4:Item unavailable".
     * Codes -1001 to -1006 index HELPER_TEXTS at -1001 - code, so -1005 gives index 4 and
     * "-1005:User cancelled". Any other code gives "code:Unknown".
     */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_TEXTS.length) {
            return code + ":" + RESPONSE_TEXTS[code];
        }
        final int helperIndex = IABHELPER_REMOTE_EXCEPTION - code;
        if (helperIndex >= 0 && helperIndex < HELPER_TEXTS.length) {
            return code + ":" + HELPER_TEXTS[helperIndex];
        }
        return code + ":Unknown";
    }

    private int queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        // Reports billing unavailable instead of calling a service that was never set up or has
        // disconnected.
        if (mService == null) {
            return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        }
        // The service returns the owned list in pages, each with a continuation token. The loop
        // asks again with that token until it comes back null or empty.
        String continuationToken = null;
        do {
            final Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            final int response = owned.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            final ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            final ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // If either list is missing, the whole query fails with IABHELPER_BAD_RESPONSE, even
            // when earlier pages were already added.
            if (dataList == null || signatureList == null) {
                return IABHELPER_BAD_RESPONSE;
            }
            // The data and signature lists are parallel and indexed together. An entry whose
            // signature fails is logged and left out of the inventory without failing the query.
            for (int i = 0; i < dataList.size(); i++) {
                if (verify(dataList.get(i), signatureList.get(i))) {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, dataList.get(i), signatureList.get(i)));
                } else {
                    logDebug("purchase signature verification failed: " + dataList.get(i));
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuationToken != null && !continuationToken.isEmpty());
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(Inventory inventory) throws RemoteException, JSONException {
        // Details are requested only for owned products; with none, this step succeeds without a
        // service call.
        final List<String> skus = inventory.getAllOwnedSkus(ITEM_TYPE_INAPP);
        if (skus.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        final Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        final Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
        final ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
        if (detailsList == null) {
            // With no details list, the service's own code is passed on if present; otherwise the
            // answer counts as a bad response.
            return details.containsKey("RESPONSE_CODE") ? details.getInt("RESPONSE_CODE") : IABHELPER_BAD_RESPONSE;
        }
        for (String json : detailsList) {
            inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Checks the store's RSA signature of the purchase data with the app's public key; without a
     * key every purchase is taken as it is.
     */
    private boolean verify(String signedData, String signature) {
        if (mSignatureBase64 == null) {
            return true;
        }
        try {
            // The key is decoded and built on every call. Any decoding, key or signature error
            // lands in the catch below and counts as not verified.
            final PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            final Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the exact UTF-8 bytes of the purchase JSON, so it must be
            // checked against that string unchanged.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logDebug("signature check failed: " + e);
            return false;
        }
    }

    /**
     * Debug output is written only after enableDebugLogging(true).
     */
    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
