package stub.core;

import com.brilabex.aura.helper.EventReceivers.StoreBaseEventsReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of MarketPlaceManager: the products of StoreState, none of them bought.
 * Asking for a product sends its detail through StoreBaseEventsReceiver (an error for an unknown
 * one, or when offline); going on with a purchase ends with the payment not made.
 */
@Implements(className = "com.brilabex.aura.store.MarketPlaceManager", isInAndroidSdk = false)
public class ShadowMarketPlaceManager {

    /** The ordinal of ProductDetailFragment.EErrorState.ESBuyProduct, looked up by name. */
    private static final String ERROR_STATES = "com.brilabex.aura.store.fragment.ProductDetailFragment$EErrorState";

    @Implementation
    protected static void RequestGet(String storeId) {
        sendProduct(storeId);
    }

    @Implementation
    protected static void RequestProductDetail(String productId) {
        sendProduct(productId);
    }

    /** A purchase that goes on is never paid in the stand-in. */
    @Implementation
    protected static void ContinueProcess() {
        StoreState.pendingMessage = null;
        StoreBaseEventsReceiver.onShowError(errorState("ESBuyProduct"), "The payment was not made.");
    }

    /** The stand-in is in no A/B test. */
    @Implementation
    protected static String GetABTestVariant(String testName) {
        return null;
    }

    /** A product by its id or by a store link (such as "voucher-upgrade") that leads to it. */
    private static void sendProduct(String id) {
        if (!ShadowConnectionManager.IsConnected()) {
            StoreBaseEventsReceiver.onShowError(errorState("ESConnection"), "No connection to the store.");
            return;
        }
        final StoreState.Product product = StoreState.product(id);
        if (product == null) {
            StoreBaseEventsReceiver.onShowError(errorState("ESProductNotFound"), "Unknown product: " + id);
            return;
        }
        StoreBaseEventsReceiver.onProductDetail(StoreState.toDetail(product));
    }

    /** The error state's ordinal; 0 when the app has no such state. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int errorState(String name) {
        try {
            final Class states = Class.forName(ERROR_STATES);
            return Enum.valueOf(states, name).ordinal();
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return 0;
        }
    }
}
