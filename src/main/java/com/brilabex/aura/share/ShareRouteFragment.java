/*
 * Lets the user share live progress toward the current route destination through the
 * GlympseWrapper singleton, switching the screen among default, preparing and sharing looks.
 * onViewCreated wires the views, restores the saved name and the wrapper's message, and seeds the
 * sharing time from the route's remaining time plus traffic delay. The start/stop button either
 * expires the ticket or runs prepareSharing, which checks location permission, GPS and
 * connectivity in that order before creating a ticket and passing the returned text to a
 * plain-text send intent. The wrapper pushes remaining-time updates back through
 * onSharingTimeChanged until the view is destroyed.
 */
package com.brilabex.aura.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.glympse.android.api.GTicket;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.feature.gps.LocationHelper;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.views.ExtendedFloatingActionButton;
import com.brilabex.aura.views.font_specials.SEditText;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.concurrent.TimeUnit;

public class ShareRouteFragment extends AbstractScreenFragment implements GlympseWrapper.OnSharingTimeListener {

	/**
	 * Fallback duration used when no positive remaining route time is known; 15 minutes is 900,000
	 * ms, which fits in an int.
	 */
	private static final int DEFAULT_SHARE_TIME = (int) TimeUnit.MINUTES.toMillis(15);	// 15 minutes

	private SEditText mNameEditText, mMessageEditText;
	private View mRouteSharingNameBox, mRouteSharingMessageBox;
	private STextView mSharingTimeTitleTextView, mSharingTimeTextView;
	private ExtendedFloatingActionButton mStartStopButton;
	private ImageView mNameIcon, mMessageIcon;
	private TextInputLayout mNameTextInputLayout, mMessageTextInputLayout;
	/**
	 * Last value other than -1 passed to setSharingTime; prepareSharing treats it as seconds and
	 * falls back to the default when it is zero or less.
	 */
	private long mTotalRemainingTime;
	private SharedPreferences mSharedPreferences;
	private GlympseWrapper mGlympseWrapper;
	private LocationHelper mLocationHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_share_route, container, false);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Context context = getContext();
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		mGlympseWrapper = GlympseWrapper.getInstance();
		// init runs on every view creation, before any wrapper state such as isSharing or
		// getMessage is read below.
		mGlympseWrapper.init(context);

		mStartStopButton = (ExtendedFloatingActionButton) view.findViewById(R.id.shareRouteStartStopButton);
		mStartStopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// The wrapper's sharing flag, not the button label, decides the action, so the
				// button behaves correctly after the view is recreated during an active share.
				if (mGlympseWrapper.isSharing()) {
					stopSharing();
				} else {
					prepareSharing(view);
				}
			}
		});
		// Posting defers requestLayout to the message queue, so it runs after the current pass
		// rather than inside it.
		mStartStopButton.post(new Runnable() {
			@Override
			public void run() {
				mStartStopButton.requestLayout();
			}
		});

		mRouteSharingNameBox = view.findViewById(R.id.routeSharingNameBox);
		mRouteSharingMessageBox = view.findViewById(R.id.routeSharingMessageBox);

		mNameTextInputLayout = (TextInputLayout) view.findViewById(R.id.routeSharingNameTextInputLayout);
		mNameIcon = (ImageView) view.findViewById(R.id.routeSharingNameIcon);
		mNameEditText = (SEditText) mNameTextInputLayout.findViewById(R.id.routeSharingNameEditText);
		mNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean gainFocus) {
				// The trimmed name is saved only when focus leaves the field, and the next opening
				// of the screen restores it into the field.
				if (!gainFocus) {
					mSharedPreferences.edit().putString("share_route_name", mNameEditText.getText().toString().trim()).apply();
				}
			}
		});
		mNameEditText.setText(mSharedPreferences.getString("share_route_name", ""));

		mMessageTextInputLayout = (TextInputLayout) view.findViewById(R.id.routeSharingMessageTextInputLayout);
		mMessageIcon = (ImageView) view.findViewById(R.id.routeSharingMessageIcon);
		mMessageEditText = (SEditText) mMessageTextInputLayout.findViewById(R.id.routeSharingMessageEditText);

		// The message comes from the wrapper rather than preferences, so a running share shows its
		// own text.
		mMessageEditText.setText(mGlympseWrapper.getMessage());

		STextView destinationInfo = (STextView) view.findViewById(R.id.destinationInfo);
		destinationInfo.setText(RouteSummary.nativeGetEndPointText());

		mSharingTimeTitleTextView = (STextView) view.findViewById(R.id.sharingTimeTitle);
		mSharingTimeTextView = (STextView) view.findViewById(R.id.sharingTime);

		// -1 means no remaining time is available; otherwise the traffic delay is added, e.g. 1200
		// plus 300 gives 1500 for setSharingTime.
		long remainingTime = RouteSummary.nativeGetRemainingTime();
		if (remainingTime != -1) {
			setSharingTime(remainingTime + RouteSummary.nativeGetTrafficDelay());
		} else {
			setSharingTime(-1);
		}

		// Re-entering the screen while a share runs switches straight to the sharing look;
		// otherwise the layout's default appearance stays.
		if (mGlympseWrapper.isSharing()) {
			setSharingState();
		}

		// Registered last, so updates arrive only after every view field has been found.
		mGlympseWrapper.setSharingTimeListener(this);
	}

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(R.string.anui_route_sharing);
	}

	/**
	 * Each failed check ends the attempt; the permission and GPS paths re-enter this method later,
	 * through onLocationPermissionResultGranted or the delayed retry, so the checks repeat from
	 * the top.
	 */
	private void prepareSharing(final View view) {
		final Context context = view.getContext();
		if (!BrilabexHelper.hasLocationPermission(getContext())) {
			requestLocationPermission();
		} else if (!BrilabexHelper.isGPSEnabled()) {
			// Created lazily and reused across retries.
			if (mLocationHelper == null) {
				mLocationHelper = new LocationHelper(context);
			}
			mLocationHelper.showNoGPSComponent(view, new LocationHelper.GoogleApiClientCallback() {
				@Override
				public void isGPSEnabled(boolean isGPSEnabled) {
					// Retries 700 ms after the GPS prompt answers, whatever the answer, using the
					// fragment's current view; if the view is gone by then the retry is dropped.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							View currentView = getView();
							if (currentView != null) {
								prepareSharing(currentView);
							}
						}
					}, 700);
				}
			});
		} else if (!ConnectionManager.nativeIsConnected()) {
			Snackbar.make(view, ResourceManager.getCoreString(context, R.string.anui_frw_error_offline), Snackbar.LENGTH_LONG).show();
		} else {
			// Locks the inputs and the button before the asynchronous ticket request, so it cannot
			// be sent twice.
			setPreparingState();

			// E.g. 1500 seconds gives 1,500,000 ms; zero or a negative value gives the 900,000 ms
			// default.
			int shareTimeMillis = mTotalRemainingTime > 0 ? (int) TimeUnit.SECONDS.toMillis(mTotalRemainingTime) : DEFAULT_SHARE_TIME;
			GlympseWrapper.Message ticketMessage = new GlympseWrapper.Message(context, mNameEditText.getText().toString().trim(),
					mMessageEditText.getText().toString().trim(), shareTimeMillis,
					RouteSummary.nativeGetEndPointText(), RouteSummary.nativeGetEndPointLongPosition());
			// Success leads to the send intent and the sharing state; failure shows a snackbar and
			// restores the default state so the user can try again.
			mGlympseWrapper.createTicket(ticketMessage, new GlympseWrapper.OnTicketCreatedListener() {
				@Override
				public void onSuccess(GTicket ticket, String responseMessageWithUrl) {
					startSharing(responseMessageWithUrl);
				}

				@Override
				public void onError() {
					Snackbar.make(view, ResourceManager.getCoreString(context, R.string.anui_route_sharing_share_error), Snackbar.LENGTH_LONG).show();
					setDefaultState();
				}
			});
		}
	}

	/**
	 * Hands the wrapper's response text to any app that handles plain-text ACTION_SEND, then
	 * switches to the sharing state.
	 */
	private void startSharing(String message) {
		final Context context = getContext();
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, message);
		i.putExtra(Intent.EXTRA_SUBJECT, ResourceManager.getCoreString(context, R.string.anui_route_sharing_invite_subject));
		i.setType("text/plain");
		context.startActivity(i);
		setSharingState();
	}

	/**
	 * The UI is reset before the ticket is expired.
	 */
	private void stopSharing() {
		setDefaultState();
		mGlympseWrapper.expireTicket();
	}

	/**
	 * Guarded by getContext because it can run from ticket callbacks or wrapper updates after the
	 * fragment is detached; it reverses what setSharingState hides or greys out.
	 */
	private void setDefaultState() {
		Context context = getContext();
		if (context != null) {
			mRouteSharingNameBox.setVisibility(View.VISIBLE);
			mRouteSharingMessageBox.setVisibility(View.VISIBLE);
			int azureRadianceColor = ContextCompat.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material);
			mNameIcon.setColorFilter(azureRadianceColor);
			mMessageIcon.setColorFilter(azureRadianceColor);
			mNameTextInputLayout.setHintTextAppearance(R.style.RouteSharingHintEnabled);
			mMessageTextInputLayout.setHintTextAppearance(R.style.RouteSharingHintEnabled);
			mNameEditText.setEnabled(true);
			mMessageEditText.setEnabled(true);
			mSharingTimeTitleTextView.setText(ResourceManager.getCoreString(context, R.string.anui_route_sharing_time));
			setUpShareRouteButton(context, R.string.anui_route_sharing_share_route, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material, R.color.malibu, true, R.drawable.ic_share);
		}
	}

	/**
	 * Unlike the sharing state, the fields stay visible and keep their colours; only input and the
	 * button are disabled.
	 */
	private void setPreparingState() {
		Context context = getContext();
		if (context != null) {
			NaviNativeActivity.hideKeyboard(getView());
			mNameEditText.setEnabled(false);
			mNameEditText.clearFocus();
			mMessageEditText.setEnabled(false);
			mMessageEditText.clearFocus();
			setUpShareRouteButton(context, R.string.anui_route_sharing_please_wait, R.color.slate_gray, R.color.trout, false, R.drawable.ic_share);
		}
	}

	private void setSharingState() {
		Context context = getContext();
		if (context != null) {
			mSharingTimeTitleTextView.setText(ResourceManager.getCoreString(context, R.string.anui_route_sharing_remaining_sharing_time));
			setUpShareRouteButton(context, R.string.anui_route_sharing_stop_sharing, R.color.brick_red, R.color.crown_of_thorns, true, R.drawable.ic_stop_light);
			int disableColor = ContextCompat.getColor(context, R.color.slate_gray);
			mNameIcon.setColorFilter(disableColor);
			mMessageIcon.setColorFilter(disableColor);
			mNameTextInputLayout.setHintTextAppearance(R.style.RouteSharingHintDisabled);
			mMessageTextInputLayout.setHintTextAppearance(R.style.RouteSharingHintDisabled);
			mNameEditText.setEnabled(false);
			mNameEditText.clearFocus();
			mMessageEditText.setEnabled(false);
			mMessageEditText.clearFocus();
			// Empty fields are hidden while sharing; setDefaultState makes both boxes visible
			// again.
			if (mNameEditText.getText().toString().trim().isEmpty()) {
				mRouteSharingNameBox.setVisibility(View.GONE);
			}
			if (mMessageEditText.getText().toString().trim().isEmpty()) {
				mRouteSharingMessageBox.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * -1 shows only the duration label and leaves mTotalRemainingTime unchanged; any other value
	 * is stored and shown as short words followed by the label in parentheses.
	 */
	private void setSharingTime(long totalRemainingTime) {
		String remainingTime;
		if (totalRemainingTime != -1) {
			mTotalRemainingTime = totalRemainingTime;
			remainingTime = String.format("%s (%s)",
					ResourceManager.nativeFormatTimeSpanToShortWords(totalRemainingTime),
					ResourceManager.getCoreString(getContext(), R.string.anui_route_sharing_duration));
		} else {
			remainingTime = ResourceManager.getCoreString(getContext(), R.string.anui_route_sharing_duration);
		}
		mSharingTimeTextView.setText(remainingTime);
	}

	/**
	 * The result comes back through the base class callbacks below.
	 */
	private void requestLocationPermission() {
		requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 72);
	}

	@Override
	public void onLocationPermissionResultGranted(int requestCode) {
		super.onLocationPermissionResultGranted(requestCode);
		// After a grant, the whole check chain restarts with the fragment's current view.
		prepareSharing(getView());
	}

	@Override
	public void onLocationPermissionSnackbarClick(int requestCode) {
		requestLocationPermission();
	}

	/**
	 * -1 from the wrapper means the share has ended, so the screen returns to its default state.
	 */
	@Override
	public void onSharingTimeChanged(long totalRemainingTime) {
		if (totalRemainingTime != -1) {
			setSharingTime(totalRemainingTime);
		} else {
			setDefaultState();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistered first, so no updates reach views that are being torn down.
		mGlympseWrapper.setSharingTimeListener(null);
		boolean isSharing = mGlympseWrapper.isSharing();
		BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class);
		if (callback != null) {
			callback.onFragmentFinished(isSharing);
		}
		// The wrapper is destroyed only when no share is active, so a running share outlives this
		// screen; the caller is told which case applies through onFragmentFinished.
		if (!isSharing) {
			mGlympseWrapper.destroy();
		}
		NaviNativeActivity.hideKeyboard(getView());
	}

	/**
	 * Colour arguments are resource ids resolved through UiUtils, while the title and icon ids are
	 * passed straight to the button.
	 */
	private void setUpShareRouteButton(Context context, int title, int normalColor, int pressedColor, boolean enabled, int leftDrawable) {
		mStartStopButton.setText(title);
		mStartStopButton.setVectorDrawableCompatIcon(leftDrawable);
		mStartStopButton.setEnabled(enabled);
		mStartStopButton.setBackgroundColors(UiUtils.getColor(context, normalColor), UiUtils.getColor(context, pressedColor));
	}
}
