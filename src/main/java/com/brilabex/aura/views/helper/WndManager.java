package com.brilabex.aura.views.helper;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

/**
 * The core's window state: whether it may show toasts, the auto-close countdown of screens shown
 * over the map, the map selection, and the parameters it adds to logged events.
 */
public class WndManager {

	public static void nativeCanShowToastAsync(final boolean canShow) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CanShowToast(canShow);
			}
		});
	}

	/**
	 * Starts the auto-close countdown again, as after a touch.
	 */
	public static void nativeResetAutoCloseTimer() {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				ResetAutoCloseTimer();
			}
		});
	}

	/**
	 * The seconds of the auto-close countdown that are shown to the user.
	 */
	public static void nativeGetUserVisibleAutoCloseThresholdAsync(final ResultListener<Integer> listener) {
		ObjectHandler<Integer> objectHandler = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetUserVisibleAutoCloseThreshold();
			}
		});
		objectHandler.execute(listener);
	}

	public static void nativeClearMapSelectionAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ClearMapSelection();
			}
		});
	}

	/**
	 * The core's parameters for logged events; may be null.
	 */
	public static String nativeGetLogParams() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetLogParams();
			}
		});
		return obj.execute().get(null);
	}

	private static native void CanShowToast(boolean canShow);
	private static native void ResetAutoCloseTimer();
	private static native int GetUserVisibleAutoCloseThreshold();
	private static native void ClearMapSelection();
	private static native String GetLogParams();
}
