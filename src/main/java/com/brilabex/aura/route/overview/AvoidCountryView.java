/*
 * Avoid-country row. On each update it asks RouteManager asynchronously whether the adapter's
 * country ISO code can be avoided. It enables the row, with the normal title and click handling,
 * only when both the adapter flag and that answer allow it. A click checks asynchronously that no
 * route is being computed, then disables the row, logs an analytics event and reports the avoid
 * through the listener.
 */
package com.brilabex.aura.route.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteAvoidsData;

import java.util.Map;

public class AvoidCountryView extends AbstractAvoidView {
    public AvoidCountryView(Context context) {
        super(context);
    }

    public AvoidCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidCountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_avoid_item_without_switch;
    }

    @Override
    public void update(final RouteAvoidsData adapterData, final boolean adapterEnabled) {
        super.update(adapterData, adapterEnabled);
        // The state is applied when the native answer arrives, not during update itself.
        RouteManager.nativeCanAvoidCountryAsync(adapterData.getCountryIso(), canAvoidCountry -> {
            // Example: the adapter is enabled but the country cannot be avoided, so the row is
            // greyed out, shows the "unable" text and gets no click listener.
            final boolean enabled = adapterEnabled && canAvoidCountry;
            setAllChildrenState(AvoidCountryView.this, enabled);
            if (enabled) {
                mTitleView.setCoreText(R.string.anui_routeAvoid_country);
                setOnClickListener(AvoidCountryView.this);
            } else {
                mTitleView.setCoreText(R.string.anui_routeAvoid_country_unable);
                setOnClickListener(null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A click made while a route is computing is dropped, and the row stays enabled.
        RouteManager.nativeIsComputingAsync(isComputing -> {
            if (!isComputing) {
                // The listener is removed before reporting, so further taps on the row are ignored
                // until the next update re-enables it.
                setOnClickListener(null);
                setAllChildrenState(AvoidCountryView.this, false);
                if (mAvoidClickedListener != null) {
                    // The analytics event is sent only when a listener exists to receive the
                    // avoid.
                    InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
                        @Override
                        public void fillAttributes(Map<String, Object> profile) {
                            super.fillAttributes(profile);
                            profile.put("route options action", "country avoided");
                        }
                    });
                    mAvoidClickedListener.onAvoidClicked(mAvoidType, mAvoidCountryIndex, false);
                }
            }
        });
    }
}
