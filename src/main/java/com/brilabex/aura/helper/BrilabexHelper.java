package com.brilabex.aura.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.events.core.InitCoreListener;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the native core and tells who waits for it once it is up; also the device checks the
 * screens share (location permission, GPS) and the home-screen shortcuts.
 */
public class BrilabexHelper {

	private static final List<InitCoreListener> sInitCoreListeners = new ArrayList<>();
	private static boolean sCoreInitialised;

	/**
	 * A listener registered after the core has started is told at once.
	 */
	public static void registerInitCoreListener(InitCoreListener listener) {
		final boolean initialised;
		synchronized (sInitCoreListeners) {
			if (!sInitCoreListeners.contains(listener)) {
				sInitCoreListeners.add(listener);
			}
			initialised = sCoreInitialised;
		}
		if (initialised) {
			listener.onInitCoreDone();
		}
	}

	public static void unregisterInitCoreListener(InitCoreListener listener) {
		synchronized (sInitCoreListeners) {
			sInitCoreListeners.remove(listener);
		}
	}

	/**
	 * Starts the core on its thread with its data in the given folder; a core that runs already
	 * keeps running. The listeners are told when it is up.
	 */
	public static void nativeInitCoreAsync(final String dataPath) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				InitCore(dataPath);
				final List<InitCoreListener> listeners;
				synchronized (sInitCoreListeners) {
					sCoreInitialised = true;
					listeners = new ArrayList<>(sInitCoreListeners);
				}
				for (InitCoreListener listener : listeners) {
					listener.onInitCoreDone();
				}
			}
		});
	}

	public static boolean hasLocationPermission(Context context) {
		return PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Whether the GPS provider is switched on; false while no main activity runs.
	 */
	public static boolean isGPSEnabled() {
		final BrilabexMain main = BrilabexMain.getInstance();
		if (main == null) {
			return false;
		}
		final LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Whether the installed maps can be searched by full text.
	 */
	public static boolean isFTSAvailable() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsFTSAvailable();
			}
		});
		return obj.execute().get(false);
	}

	public static void isFTSAvailableAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsFTSAvailable();
			}
		});
		objectHandler.execute(listener);
	}

	/**
	 * Puts a shortcut on the home screen that opens the app on the given uri; nothing happens while
	 * no main activity runs.
	 */
	public static void createShortcut(String name, String uri, int iconResId) {
		final BrilabexMain main = BrilabexMain.getInstance();
		if (main == null) {
			return;
		}
		final Intent shortcutIntent = new Intent(main, NaviNativeActivity.class)
				.setAction(Intent.ACTION_VIEW)
				.setData(Uri.parse(uri));
		final Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
				.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(main, iconResId));
		main.sendBroadcast(installIntent);
	}

	private static native void InitCore(String dataPath);
	private static native boolean IsFTSAvailable();
}
