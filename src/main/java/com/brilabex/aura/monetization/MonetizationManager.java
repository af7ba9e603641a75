package com.brilabex.aura.monetization;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.monetization.fragments.MonetizationFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks the core for the offer (monetization screen) that fits a place in the app, named by the
 * source; the core shows one only when it has an offer for the user.
 */
public class MonetizationManager {

	public static void nativeRequestMonetizationAsync(final String source) {
		nativeRequestMonetizationAsync(source, true);
	}

	/**
	 * @param userRequested whether the user asked for the offer (a tap), rather than the app at a
	 * moment of its own (such as its start)
	 */
	public static void nativeRequestMonetizationAsync(final String source, final boolean userRequested) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RequestMonetization(source, userRequested);
			}
		});
	}

	/**
	 * The core's answer to a request: shows the monetization screen over the dashboard of the
	 * running main activity (on the UI thread, later). Either the pages of the offer, or, with
	 * offline, the page that offers a notification once online, or, with fallback, the page that
	 * leads to the store.
	 *
	 * @param source     the source of the request, tracked by the screen
	 * @param campaignId the campaign the offer belongs to, or null
	 */
	public static void showMonetization(final MonetizationScreen[] screens, final String source, final String campaignId,
										final boolean offline, final boolean fallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final Activity activity = BrilabexMain.getInstance();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				final Bundle args = new Bundle();
				args.putBoolean("offline", offline);
				args.putBoolean("fallback", fallback);
				args.putString("source", source);
				args.putString("campaign_id", campaignId);
				if (screens != null) {
					args.putParcelableArrayList("screens", new ArrayList<>(Arrays.asList(screens)));
				}
				Fragments.getBuilder(activity, R.id.layer_dashboard)
						.forClass(MonetizationFragment.class)
						.withTag("fragment_monetization")
						.setData(args)
						.addToBackStack(true)
						.add();
			}
		});
	}

	private static native void RequestMonetization(String source, boolean userRequested);
}
