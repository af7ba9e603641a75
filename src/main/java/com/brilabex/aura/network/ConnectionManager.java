package com.brilabex.aura.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;

/**
 * Whether the device is online: as the core sees it (the core's own services reach the network)
 * and as Android's ConnectivityManager reports it.
 */
public class ConnectionManager {

	public static boolean nativeIsConnected() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsConnected();
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeIsConnectedAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsConnected();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * Whether the active network is a connected Wi-Fi network.
	 */
	public static boolean isWifiConnected(Context context) {
		final NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Whether a network is connected or about to be.
	 */
	public static boolean isConnectedOrConnecting(Context context) {
		final NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnectedOrConnecting();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		final ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
	}

	private static native boolean IsConnected();
}
