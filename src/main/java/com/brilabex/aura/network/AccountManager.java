package com.brilabex.aura.network;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

/**
 * The user's account with the core's online services: who is logged in and by which service, the
 * login itself and the e-mail the user leaves.
 */
public class AccountManager {

	/**
	 * The logged-in user's name, or null when nobody is logged in.
	 */
	public static String nativeGetUserName() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetUserName();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The service the user logged in with: 0 the app's own account, 1 Facebook, 2 Google, -1 none.
	 */
	public static int nativeGetServiceLogged() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetServiceLogged();
			}
		});
		return obj.execute().get(-1);
	}

	/**
	 * Logs in with the app's own account; the answer comes later as an event.
	 */
	public static void nativeBrilabexLogin(final String name, final String password) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				BrilabexLogin(name, password);
			}
		});
	}

	/**
	 * Sends the user's e-mail and name, with the screen they were given on.
	 */
	public static void nativeSendUserMailAsync(final String mail, final String name, final String source) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SendUserMail(mail, name, source);
			}
		});
	}

	/**
	 * Stops loading the user's picture when it is no longer shown.
	 */
	public static void cancelAvatarDownload() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CancelAvatarDownload();
			}
		});
	}

	private static native String GetUserName();
	private static native int GetServiceLogged();
	private static native void BrilabexLogin(String name, String password);
	private static native void SendUserMail(String mail, String name, String source);
	private static native void CancelAvatarDownload();
}
