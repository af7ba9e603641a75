package com.brilabex.aura.monetization;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;

import java.util.List;
import java.util.Map;

/**
 * A button of a monetization screen: it either loads a store product (productId) or takes the
 * user to a part of the app (engagement 1 set home, 2 set work, 3 search; 0 for a product button).
 * {@link #create} puts the buttons of a screen into their container.
 */
public class MonetizationScreenProduct implements Parcelable {

    private final String mTitle;
    private final String mProductId;
    private final int mEngagement;
    private final String mTrackingCode;

    public MonetizationScreenProduct(String title, String productId, int engagement, String trackingCode) {
        mTitle = title;
        mProductId = productId;
        mEngagement = engagement;
        mTrackingCode = trackingCode;
    }

    protected MonetizationScreenProduct(Parcel in) {
        mTitle = in.readString();
        mProductId = in.readString();
        mEngagement = in.readInt();
        mTrackingCode = in.readString();
    }

    /**
     * Inflates one button a product into buttonsWrapper (emptied first). A tap is tracked, then
     * handed to buttonInterface: an engagement, or the product to load; the button (a
     * ModernViewSwitcher: 0 the title, 1 loading) shows the loading state. A tap on a page that is
     * not a monetization page closes it once the product is loaded.
     */
    public static void create(final Fragment fragment, final MonetizationScreenButtonInterface buttonInterface,
                              ViewGroup buttonsWrapper, final ScreenData screenData) {
        buttonsWrapper.removeAllViews();
        if (screenData.mButtons == null) {
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(buttonsWrapper.getContext());
        for (final MonetizationScreenProduct product : screenData.mButtons) {
            final View button = inflater.inflate(R.layout.monetization_product_button, buttonsWrapper, false);
            ((TextView) button.findViewById(R.id.title)).setText(product.mTitle);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fragment.isAdded()) {
                        return;
                    }
                    track(v.getContext(), screenData, product);
                    if (product.mEngagement != 0) {
                        buttonInterface.handleEngagement(product.mEngagement);
                    } else {
                        buttonInterface.loadProduct(product.mProductId, button, !screenData.mMonetization);
                    }
                }
            });
            buttonsWrapper.addView(button);
        }
    }

    private static void track(Context context, final ScreenData screenData, final MonetizationScreenProduct product) {
        InfinarioAnalyticsLogger.getInstance(context).track("Monetization main", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                if (!TextUtils.isEmpty(screenData.mSource)) {
                    attributes.put("source", screenData.mSource);
                }
                attributes.put("status", "action taken");
                attributes.put("action", product.mTrackingCode);
                attributes.put("screen id", screenData.mTrackingCode);
                if (screenData.mExtraAttributes != null) {
                    attributes.putAll(screenData.mExtraAttributes);
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mProductId);
        dest.writeInt(mEngagement);
        dest.writeString(mTrackingCode);
    }

    public static final Creator<MonetizationScreenProduct> CREATOR = new Creator<MonetizationScreenProduct>() {
        @Override
        public MonetizationScreenProduct createFromParcel(Parcel in) {
            return new MonetizationScreenProduct(in);
        }

        @Override
        public MonetizationScreenProduct[] newArray(int size) {
            return new MonetizationScreenProduct[size];
        }
    };

    /**
     * What the buttons of one screen need to know about it.
     */
    public static class ScreenData {

        private final String mSource;
        private final String mTrackingCode;
        private final boolean mMonetization;
        private final List<MonetizationScreenProduct> mButtons;
        private final Map<String, Object> mExtraAttributes;

        /**
         * @param source          where the screen was opened from, tracked as "source" (may be empty)
         * @param trackingCode    the screen's code, tracked as "screen id"
         * @param monetization    whether the screen is a monetization page
         * @param buttons         the buttons to show
         * @param extraAttributes more attributes for the tap event, or null
         */
        public ScreenData(String source, String trackingCode, boolean monetization,
                          List<MonetizationScreenProduct> buttons, Map<String, Object> extraAttributes) {
            mSource = source;
            mTrackingCode = trackingCode;
            mMonetization = monetization;
            mButtons = buttons;
            mExtraAttributes = extraAttributes;
        }
    }
}
