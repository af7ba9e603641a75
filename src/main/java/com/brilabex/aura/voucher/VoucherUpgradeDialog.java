/*
 * Shows an upgrade prompt dialog and, when the user picks the upgrade button, fetches the
 * "voucher-upgrade" product and opens its detail screen. The positive-button listener checks
 * connectivity first. When online it registers the marketplace listener and then sends the
 * request. When offline it shows a styled snackbar instead. The listener's product-detail callback
 * unregisters itself and replaces the dashboard layer with ProductDetailFragment. The owner must
 * call onDestroy so a pending registration does not outlive the activity.
 */
package com.brilabex.aura.voucher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.CustomDialogFragment;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.MarketPlaceListenerAdapter;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.MarketPlaceManager;
import com.brilabex.aura.store.data.ProductDetailEntry;
import com.brilabex.aura.store.fragment.ProductDetailFragment;

public class VoucherUpgradeDialog {
    private Activity mActivity;

    /**
     * Only onProductDetail is overridden, so any other marketplace callbacks fall through to the
     * adapter's own behaviour.
     */
    private final MarketPlaceListenerAdapter mMarketPlaceAdapter = new MarketPlaceListenerAdapter() {
        @Override
        public void onProductDetail(ProductDetailEntry product) {
            // Unregistering before navigating means only the first product-detail reply after a
            // request opens a screen, so later replies cannot stack extra detail fragments.
            unregister();

            Bundle args = new Bundle();
            args.putParcelable("product", product);

            // The detail fragment replaces the dashboard layer's content and goes on the back
            // stack, so Back returns to the screen that showed the dialog.
            Fragments.getBuilder(mActivity, R.id.layer_dashboard)
                    .forClass(ProductDetailFragment.class)
                    .withTag("fragment_brilabex_store_tag")
                    .setData(args)
                    .addToBackStack(true)
                    .replace();
        }
    };

    private final DialogInterface.OnClickListener mUpgradeNowOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (ConnectionManager.nativeIsConnected()) {
                // Registration comes before the request so the listener is already in place when
                // the reply arrives.
                mMarketPlaceAdapter.register();
                MarketPlaceManager.nativeRequestGet("voucher-upgrade");
            } else {
                // The snackbar is anchored to the activity's root content view, so it appears
                // whatever screen is showing.
                showSnackbar(mActivity.findViewById(android.R.id.content),
                        R.string.anui_frw_error_offline);
            }
        }
    };

    public VoucherUpgradeDialog(Activity activity) {
        mActivity = activity;
    }

    public void onDestroy() {
        mMarketPlaceAdapter.unregister();
    }

    private void showSnackbar(View view, int text) {
        // The message text is resolved through ResourceManager.getCoreString, and the snackbar's
        // default text and background colours are replaced with app colours.
        Snackbar sb = Snackbar.make(view, ResourceManager.getCoreString(mActivity, text), Snackbar.LENGTH_LONG);
        View sBarView = sb.getView();
        TextView tv = (TextView)sBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(UiUtils.getColor(mActivity, R.color.slate_gray));

        sBarView.setBackgroundColor(UiUtils.getColor(mActivity, R.color.zircon));

        sb.show();
    }

    public void showDialog() {
        // showAllowingStateLoss lets the dialog open even after the activity has saved its state.
        // The later button has no listener of its own.
        new CustomDialogFragment.Builder(mActivity)
                .title(R.string.anui_onDownloadMap_upgrade_to_download_map_title)
                .body(R.string.anui_onDownloadMap_upgrade_to_download_map_message)
                .positiveButton(R.string.anui_onDownloadMap_upgrade_to_download_map_now, mUpgradeNowOnClickListener)
                .negativeButton(R.string.anui_onDownloadMap_upgrade_to_download_map_later, null)
                .build()
                .showAllowingStateLoss("upgrade_to_download_map");
    }
}
