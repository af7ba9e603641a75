package com.brilabex.aura.trafficnotifications;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import retrofit.Endpoint;

/**
 * The routing server's address: the string setting settings_route_traffic_notifications_routing_url
 * when one is stored, else the given default. It is read for each request, so a changed setting
 * takes effect at once.
 */
public class TrafficRoutingEndpoint implements Endpoint {

	private final Context mContext;
	private final String mDefaultUrl;

	public TrafficRoutingEndpoint(Context context, String defaultUrl) {
		mContext = context;
		mDefaultUrl = defaultUrl;
	}

	@Override
	public String getUrl() {
		final String url = PreferenceManager.getDefaultSharedPreferences(mContext)
				.getString(mContext.getString(R.string.settings_route_traffic_notifications_routing_url), null);
		return TextUtils.isEmpty(url) ? mDefaultUrl : url;
	}

	@Override
	public String getName() {
		return "routing";
	}
}
