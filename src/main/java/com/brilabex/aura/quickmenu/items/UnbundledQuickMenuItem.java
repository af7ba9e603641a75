package com.brilabex.aura.quickmenu.items;

import android.content.Context;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.quickmenu.QuickMenuAdapter;

/**
 * An item for a product sold on its own (HUD, dash cam). While locked, a tap opens the product's
 * page in the store instead of the feature. Monetization is hidden during a running trial when
 * the feature switch says so; the items then don't show themselves as lockable.
 */
public abstract class UnbundledQuickMenuItem extends QuickMenuItem {

    protected boolean mHideMonetization;

    public UnbundledQuickMenuItem(Context context) {
        super(context);
        mHideMonetization = readHideMonetization();
    }

    /**
     * The product's id in the store.
     */
    abstract String myBrilabexId();

    protected void openMyBrilabex() {
        final BrilabexMain main = BrilabexMain.getInstance();
        if (main != null) {
            main.OpenMyBrilabex(myBrilabexId(), 1, "quick_menu");
        }
    }

    @Override
    public void syncLocks() {
        mHideMonetization = readHideMonetization();
    }

    @Override
    public void bindViewHolder(Context context, QuickMenuAdapter.ItemViewHolder holder) {
        super.bindViewHolder(context, holder);
        if (holder.mPremiumView != null) {
            holder.mPremiumView.setUnbundled(true);
        }
    }

    private static boolean readHideMonetization() {
        return BrilabexFeatures.FEATURE_HIDE_MONETIZATION_IN_TRIAL && LicenseManager.isTrial() && !LicenseManager.isTrialExpired();
    }
}
