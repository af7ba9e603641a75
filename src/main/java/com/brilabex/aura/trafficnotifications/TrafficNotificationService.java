/*
 * Checks the commute by car between the home and work points saved in preferences and posts a
 * notification with the expected door-to-door time and a traffic level. The starting receiver
 * wakes the service with a home-to-work or work-to-home action, and handleGetTraffic picks the
 * start and end points to match. If the start point is unset, the device's last known position is
 * used instead. The asynchronous TomTom routing call hands its first route to showNotification,
 * and the callback releases the wake lock. The formatting and severity helpers turn the seconds
 * from that route into display text and a level.
 */
package com.brilabex.aura.trafficnotifications;

import android.Manifest;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.squareup.okhttp.OkHttpClient;
import com.brilabex.aura.utils.PermissionUtils;
import com.brilabex.widget.helpers.NaviHelper;
import com.brilabex.widget.location.ComparableLocation;
import com.brilabex.widget.tomtom.PlacePoint;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class TrafficNotificationService extends IntentService {

	/**
	 * One REST adapter for each service instance; the endpoint object is given the service and the
	 * routing base path, and every request in this class is built from it.
	 */
	private final RestAdapter mTomTomRestAdapter = new RestAdapter
			.Builder()
			.setEndpoint(new TrafficRoutingEndpoint(this, "https://1api.tomtom.com/routing/1/calculateRoute"))
			.setClient(new OkClient(new OkHttpClient()))
			.build();

	public TrafficNotificationService() {
		super("TrafficNotifications");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Releases the wake lock taken by the starting receiver: here when no request is made,
		// else in the route request's callback once its answer has been handled.
		if (!handleGetTraffic(intent)) {
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	/**
	 * Returns true only when a route request has actually been sent, which tells onHandleIntent
	 * that the callback now owns the wake-lock release. Any missing data or unknown action gives
	 * false.
	 */
	private boolean handleGetTraffic(final Intent intent) {
		final String action = intent.getAction();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final float fromLat;
		final float fromLon;
		final float toLat;
		final float toLon;
		if ("ACTION_TRAFFIC_HOME_TO_WORK".equals(action)) {
			// -181 lies outside every valid latitude and longitude, so it marks a coordinate that
			// has never been saved.
			fromLat = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_home_lat), -181f);
			fromLon = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_home_lon), -181f);
			toLat = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_work_lat), -181f);
			toLon = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_work_lon), -181f);
		} else if ("ACTION_TRAFFIC_WORK_TO_HOME".equals(action)) {
			// Same four keys as the home-to-work branch, with from and to swapped.
			toLat = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_home_lat), -181f);
			toLon = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_home_lon), -181f);
			fromLat = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_work_lat), -181f);
			fromLon = prefs.getFloat(getString(R.string.settings_route_traffic_notifications_work_lon), -181f);
		} else {
			return false;
		}

		final Location fromLocation = new ComparableLocation("Brilabex");
		final Location toLocation = new ComparableLocation("Brilabex");

		// Without a destination there is nothing to route to, so the request is abandoned; a
		// missing start can still be filled in below.
		if (toLat == -181f || toLon == -181f) {
			return false;
		}
		toLocation.setLatitude(toLat);
		toLocation.setLongitude(toLon);

		if (fromLat == -181f || fromLon == -181f) {
			// if from location is not set, try to get some from lastknown method
			if (!PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
					&& !PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				return false;
			}

			//get last known location..
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			if (lastKnownLocation == null) {
				return false;
			}

			fromLocation.setLatitude(lastKnownLocation.getLatitude());
			fromLocation.setLongitude(lastKnownLocation.getLongitude());
		} else {
			fromLocation.setLatitude(fromLat);
			fromLocation.setLongitude(fromLon);
		}

		final Callback<TomTomRouteSummaryReponse> tomTomRouteSummaryCallback = new Callback<TomTomRouteSummaryReponse>() {
			@Override
			public void success(TomTomRouteSummaryReponse routeSummaryResponse, Response response) {
				// Only the first route is used. An empty list posts nothing, but the wake lock is
				// still released below.
				if (!routeSummaryResponse.routes.isEmpty()) {
					TomTomRoute route = routeSummaryResponse.routes.get(0);
					showNotification(route.routeSummary.travelTimeInSeconds, route.routeSummary.trafficDelayInSeconds, toLocation, action);
				}
				WakefulBroadcastReceiver.completeWakefulIntent(intent);
			}

			@Override
			public void failure(RetrofitError error) {
				WakefulBroadcastReceiver.completeWakefulIntent(intent);
			}
		};

		// The trailing Callback argument makes the call asynchronous, so this method returns
		// before any answer arrives.
		mTomTomRestAdapter.create(TomTomApi.class)
				.getRouteSummary(PlacePoint.getStringPositionOfPoint(fromLocation.getLatitude(), fromLocation.getLongitude())
						, PlacePoint.getStringPositionOfPoint(toLocation.getLatitude(), toLocation.getLongitude())
						, true, "car", "YOUR_TOMTOM_API_KEY", tomTomRouteSummaryCallback);
		return true;
	}

	/**
	 * The notification is tapped to open a view intent that points at the destination. The shown
	 * time is travel time plus delay.
	 */
	private void showNotification(int travelTime, int delay, Location dest, String action) {
		Intent mainIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(NaviHelper.createStringUriFromPosition((float) dest.getLatitude(), (float) dest.getLongitude())));

		// A fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
		// its target each time.
		PendingIntent infoPage = PendingIntent.getActivity(this, 1,
				mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		TrafficNotification trafficNotification = new TrafficNotification(this, action,
				getFormattedTime(travelTime + delay),
				getTrafficLevelFromDelay(delay, travelTime),
				infoPage);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// A constant id makes each new result replace the previous traffic notification rather
		// than stacking up.
		notificationManager.notify(7, trafficNotification.getNotification());
	}

	/**
	 * Shows the two largest non-zero units: days and hours, hours and minutes, or a single unit
	 * for minutes or seconds. For example, 3725 s gives days 0, hours 1, minutes 62 − 60 = 2 and
	 * seconds 5, so the text is "1h 2min" (with the localized unit strings). 90000 s gives "1d
	 * 1h".
	 */
	private String getFormattedTime(int secondsTotal) {
		Resources res = getResources();

		final long days = TimeUnit.SECONDS.toDays(secondsTotal);
		final long hours = TimeUnit.SECONDS.toHours(secondsTotal) - days * 24;
		final long minutes = TimeUnit.SECONDS.toMinutes(secondsTotal)
				- TimeUnit.SECONDS.toHours(secondsTotal) * 60;
		final long seconds = secondsTotal - TimeUnit.SECONDS.toMinutes(secondsTotal) * 60;

		if (days > 0){
			return String.format(Locale.getDefault(), "%d"
							+ res.getString(R.string.time_day_short)
							+ " %d"
							+ res.getString(R.string.time_hour_short)
					, days, hours);
		} else if (hours > 0){
			return String.format(Locale.getDefault(),
					"%d"
							+ res.getString(R.string.time_hour_short)
							+ " %d"
							+ res.getString(R.string.time_minute_short)
					, hours, minutes);
		} else if (minutes > 0) {
			return String.format(Locale.getDefault(), "%d"
					+ res.getString(R.string.time_minute), minutes);
		}

		return String.format(Locale.getDefault(), "%d"
				+ res.getString(R.string.time_second), seconds);
	}

	/**
	 * For travelTime 1000 s, the upper threshold is about 1.1654 × 128.3 ≈ 149.5 s and the lower
	 * one about 0.8095 × 89.6 ≈ 72.5 s. A delay of 200 gives 2, a delay of 100 gives 1, and a
	 * delay of 50 gives 0.
	 */
	private int getTrafficLevelFromDelay(int delay, int travelTime) {
		// Delay thresholds grow with travel time:
		// f(x) = 0.8095 * x^{0.6508}
		// f(x) = 1.1654 * x^{0.7027}
		// Returns -1 for no delay, otherwise 0, 1 or 2 by severity
		if (delay == 0) {
			return -1;
		} else if (delay > 1.1654 * Math.pow(travelTime, 0.7027)) {
			return 2;
		} else if (delay > 0.8095 * Math.pow(travelTime, 0.6508)) {
			return 1;
		}

		return 0;
	}
}
