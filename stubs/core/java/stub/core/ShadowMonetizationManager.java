package stub.core;

import com.brilabex.aura.monetization.BasicMonetizationFeature;
import com.brilabex.aura.monetization.MonetizationFeature;
import com.brilabex.aura.monetization.MonetizationManager;
import com.brilabex.aura.monetization.MonetizationScreen;
import com.brilabex.aura.monetization.MonetizationScreenProduct;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The core stand-in's part of MonetizationManager. A request is noted in StoreState; one the user
 * made (not one at a moment of the app's own, such as its start) is answered as the core does,
 * through MonetizationManager.showMonetization: offline, the offline page; otherwise one page for
 * each product of store_products.csv that is not owned (its description as the feature, its price
 * as the button that loads it), opening on the page of the product that the source names as a
 * store link, and a last page that leads to the parts of the app (set home and set work while they
 * are not set, search); with every product owned, the page that leads to the store.
 */
@Implements(className = "com.brilabex.aura.monetization.MonetizationManager", isInAndroidSdk = false)
public class ShadowMonetizationManager {

    private static final int PAGE_COLOR = 0xFF1565C0;

    @Implementation
    protected static void RequestMonetization(String source, boolean userRequested) {
        synchronized (StoreState.class) {
            StoreState.monetizationRequests.add(new Object[]{source, userRequested});
        }
        if (!userRequested) {
            return;
        }
        if (!ShadowConnectionManager.IsConnected()) {
            MonetizationManager.showMonetization(null, source, null, true, false);
            return;
        }
        final StoreState.Product named = StoreState.product(source);
        final List<MonetizationScreen> screens = new ArrayList<>();
        for (StoreState.Product product : StoreState.products()) {
            if (CoreState.products.contains(product.id)) {
                continue;
            }
            final MonetizationScreen screen = new MonetizationScreen(product.title, PAGE_COLOR, product.id,
                    product == named, true, null, product.title,
                    Collections.singletonList(new BasicMonetizationFeature(product.description, true, false)),
                    Collections.singletonList(new MonetizationFeature(product.title, product.description, null,
                            R.drawable.ic_info, product.id)),
                    Collections.singletonList(new MonetizationScreenProduct(product.price, product.id, 0, "buy")),
                    null);
            screens.add(screen);
        }
        if (screens.isEmpty()) {
            MonetizationManager.showMonetization(null, source, null, false, true);
            return;
        }
        final List<MonetizationScreenProduct> engagements = new ArrayList<>();
        if (ShadowMemoManager.GetHome() == null) {
            engagements.add(new MonetizationScreenProduct("Home", null, 1, "set home"));
        }
        if (ShadowMemoManager.GetWork() == null) {
            engagements.add(new MonetizationScreenProduct("Work", null, 2, "set work"));
        }
        engagements.add(new MonetizationScreenProduct("Search", null, 3, "search"));
        screens.add(new MonetizationScreen("Try", PAGE_COLOR, "engagement", false, false, null, null,
                new ArrayList<BasicMonetizationFeature>(), new ArrayList<MonetizationFeature>(), engagements, null));
        MonetizationManager.showMonetization(screens.toArray(new MonetizationScreen[0]), source, null, false, false);
    }
}
