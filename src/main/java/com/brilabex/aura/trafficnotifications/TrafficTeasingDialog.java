/*
 * Shows a promotional dialog for traffic notifications, with the image and text supplied through
 * the base dialog's resource hooks. The main button opens the traffic-notification settings
 * screen, and both clicks and dismissals are recorded as analytics events.
 */
package com.brilabex.aura.trafficnotifications;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.BaseInfinarioProvider;
import com.brilabex.aura.fragments.TeasingDialogFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.fragments.SettingsFragment;

public class TrafficTeasingDialog extends TeasingDialogFragment {

	public static TrafficTeasingDialog newInstance() {
		return new TrafficTeasingDialog();
	}

	@Override
	protected int getImage() {
		return R.drawable.ic_traffic_dialog;
	}

	@Override
	protected int getTitle() {
		return R.string.anui_settings_route_trafficNofifications_dialog_title;
	}

	@Override
	protected int getDescription() {
		return R.string.anui_settings_route_trafficNofifications_dialog_text;
	}

	@Override
	protected int getMainButtonText() {
		return R.string.anui_settings_route_trafficNofifications_dialog_button;
	}

	@Override
	protected void onMainButtonClicked() {
		// The fragment may already be detached. In that case there is no activity to open settings
		// in, so the dialog is only dismissed.
		FragmentActivity context = getActivity();
		if (context == null) {
			dismissAllowingStateLoss();
			return;
		}
		InfinarioAnalyticsLogger.getInstance(context).track("Traffic engagement dialog clicked", new BaseInfinarioProvider(context));

		// The XML resource and title go to SettingsFragment as its data, so it shows only the
		// traffic-notification category.
		Bundle data = new Bundle();
		data.putInt("xml", R.xml.settings_category_traffic_notifications);
		data.putString("title", ResourceManager.getCoreString(context, R.string.anui_settings_route_trafficNotifications_title));
		// Added on the dashboard layer and kept on the back stack, so pressing back returns from
		// settings.
		Fragments.getBuilder(context, R.id.layer_dashboard)
				.forClass(SettingsFragment.class)
				.withTag(TrafficTeasingDialog.class.getCanonicalName())
				.addToBackStack(true)
				.setData(data)
				.add();
	}

	@Override
	protected void onDismissButtonClicked() {
		dismissAllowingStateLoss();
	}

	/**
	 * Records the dismissal on every dismiss, whatever triggered it. The event is skipped when no
	 * context remains.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		Context context = getContext();
		if (context != null) {
			InfinarioAnalyticsLogger.getInstance(context).track("Traffic engagement dialog dismissed", new BaseInfinarioProvider(context));
		}
		super.onDismiss(dialog);
	}
}
