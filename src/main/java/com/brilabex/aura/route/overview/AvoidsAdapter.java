package com.brilabex.aura.route.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.route.data.RouteAvoidsData;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.Locale;

/**
 * One row per country the route passes, each with its avoid options (the whole country, toll
 * roads, highways, ferries, unpaved roads, congestion charge). Data comes from RouteNavigateData,
 * which tells the adapter when the route's avoids change; while disabled (e.g. during a route
 * computation) the options can not be changed.
 */
public class AvoidsAdapter extends BaseAdapter {

	/**
	 * The option views of a country row, in the order of RouteAvoidsData.AvoidsData.
	 */
	private static final int[] AVOID_VIEW_IDS = {
			R.id.avoidCountry,
			R.id.avoidToll,
			R.id.avoidHighway,
			R.id.avoidFerries,
			R.id.avoidUnpaved,
			R.id.avoidCongestion
	};

	private final RouteNavigateData mRouteNavigateData;
	private final AvoidCallbacks mAvoidCallbacks;
	private final LayoutInflater mInflater;
	private boolean mEnabled = true;

	public AvoidsAdapter(Context context, RouteNavigateData routeNavigateData, AvoidCallbacks avoidCallbacks) {
		mRouteNavigateData = routeNavigateData;
		mAvoidCallbacks = avoidCallbacks;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mRouteNavigateData.getCountryAvoidsCount();
	}

	@Override
	public RouteAvoidsData getItem(int position) {
		return mRouteNavigateData.getCountryAvoids(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// The rows themselves are not selectable; their option views take the taps.
		return false;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_route_avoids_country, parent, false);
			convertView.setTag(new ViewHolder(convertView, mAvoidCallbacks));
		}

		((ViewHolder) convertView.getTag()).update(getItem(position), mEnabled);

		return convertView;
	}

	private static class ViewHolder {

		private final STextView mCountryName;
		private final AbstractAvoidView[] mAvoidViews = new AbstractAvoidView[AVOID_VIEW_IDS.length];

		ViewHolder(View view, AvoidCallbacks avoidCallbacks) {
			mCountryName = (STextView) view.findViewById(R.id.avoidsCountryName);
			final RouteAvoidsData.AvoidsData[] types = RouteAvoidsData.AvoidsData.values();
			for (int i = 0; i < AVOID_VIEW_IDS.length; i++) {
				mAvoidViews[i] = (AbstractAvoidView) view.findViewById(AVOID_VIEW_IDS[i]);
				mAvoidViews[i].setAvoidType(types[i]);
				mAvoidViews[i].setAvoidCallbacksListener(avoidCallbacks);
			}
		}

		void update(RouteAvoidsData data, boolean enabled) {
			// The country's name in the user's language, e.g. "SK" gives "Slovakia".
			mCountryName.setText(new Locale("", data.getCountryIso()).getDisplayCountry());
			for (AbstractAvoidView avoidView : mAvoidViews) {
				avoidView.update(data, enabled);
			}
		}
	}
}
