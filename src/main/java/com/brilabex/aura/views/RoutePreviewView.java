/*
 * Builds the demo-playback control bar: play/pause, speed-up, stop and, when either demo feature
 * flag is on, a cancel-route button. Taps call the native DemoManager and RouteSummary methods.
 * Demo start and stop come back as local broadcasts, which update the play icon, notify the
 * optional listener and log analytics. The receiver is registered on attach and unregistered on
 * detach. The play and pause drawables are also loaded on attach, so switchPlayPause needs the
 * view to have been attached. The layout chosen in init is inflated again on every configuration
 * change, and the click listeners are bound again afterwards.
 */
package com.brilabex.aura.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.RoutePreviewInfinarioProvider;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.route.DemoManager;
import com.brilabex.aura.route.RouteSummary;

public class RoutePreviewView extends LinearLayout {

	/**
	 * Called from the broadcast receiver with true when the demo starts and false when it stops.
	 */
	public interface OnDemoStatusChangedListener {
		void onDemoStatusChanged(boolean started);
	}

	private ImageView mPlayView;
	/**
	 * Static icons, loaded only when animated vectors are not supported; the two morph drawables
	 * below are used otherwise.
	 */
	private Drawable mPlayDrawable;
	private Drawable mPauseDrawable;
	private Drawable mToPauseAnimation;
	private Drawable mToPlayAnimation;
	/**
	 * Holds the native pause state read at the last play/pause tap; the broadcasts do not update
	 * it.
	 */
	private boolean mPaused = false;
	private OnDemoStatusChangedListener mDemoStatusChangedListener;

	/**
	 * Holds the two actions the receiver handles; onAttachedToWindow registers a copy of it each
	 * time.
	 */
	private IntentFilter mIntentFilter;
	private int mLayout;
	/**
	 * Fixed in init from the feature flags; it picks both the layout and whether a cancel-route
	 * button is wired, and onConfigurationChanged reuses it.
	 */
	private boolean mUseCancelRoute;

	public RoutePreviewView(Context context) {
		super(context);
		init(context);
	}

	public RoutePreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoutePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mUseCancelRoute = BrilabexFeatures.FEATURE_DEMO_IN_SEARCH || BrilabexFeatures.FEATURE_DEMO_IN_NAVI;
		if (mUseCancelRoute) {
			mLayout = R.layout.route_preview_view_extended;
			setOrientation(VERTICAL);
		} else {
			mLayout = R.layout.route_preview_view;
		}

		// Children are inflated straight into this view, and setClickListeners must run after it
		// because it looks them up by id.
		inflate(context, mLayout, this);

		setClickListeners(mUseCancelRoute);

		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("onDemoStarted");
		mIntentFilter.addAction("onDemoStopped");
	}

	private void setClickListeners(boolean useCancelRoute) {
		View playFrame = findViewById(R.id.previewPlayFrame);
		// Looked up again on each call, so after re-inflation mPlayView points at the new image
		// view.
		mPlayView = (ImageView) playFrame.findViewById(R.id.previewPlay);
		View speedUpView = findViewById(R.id.previewSpeedUp);
		View stopFrame = findViewById(R.id.previewStopFrame);

		playFrame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The native state is read fresh on each tap. Example: if the demo is paused,
				// mPaused becomes true, the icon morphs to pause, the demo is unpaused and
				// "preview resumed" is logged.
				mPaused = DemoManager.nativeIsDemoPaused();
				switchPlayPause(!mPaused);
				DemoManager.nativeSetDemoPausedAsync(!mPaused);

				InfinarioAnalyticsLogger.getInstance(getContext()).track("Route preview",
						new RoutePreviewInfinarioProvider(mPaused ? "preview resumed" : "preview paused"));
			}
		});

		speedUpView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DemoManager.nativeRotateDemoSpeed();
				InfinarioAnalyticsLogger.getInstance(getContext()).track("Route preview",
						new RoutePreviewInfinarioProvider("speed changed"));
			}
		});

		stopFrame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the play icon at once; the stop itself is asynchronous, and the later
				// onDemoStopped broadcast sets the same icon again.
				switchPlayPause(true);
				DemoManager.nativeDemonstrateStopAsync(getContext());
			}
		});

		// Only the extended layout contains the cancel-route view, so the lookup is guarded by the
		// same flag.
		if (useCancelRoute) {
			View cancelRouteFrame = findViewById(R.id.previewCancelRoute);
			cancelRouteFrame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RouteSummary.nativeCancelRouteAsync();
				}
			});
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		Context context = getContext();

		LocalBroadcastManager.getInstance(context)
			.registerReceiver(mMessageReceiver, new IntentFilter(mIntentFilter));

		// The first pair of assignments is replaced by the ResourcesCompat drawables; either way
		// the morph drawables are the ones passed to runAnimation.
		if (UiUtils.canHandleAnimatedVectors()) {
			mToPlayAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_morph_play);
			mToPauseAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_morph_pause);
			//for pause/play
			mToPlayAnimation = ResourcesCompat.getDrawable(getResources(), R.drawable.vector_morph_play, null);
			mToPauseAnimation = ResourcesCompat.getDrawable(getResources(), R.drawable.vector_morph_pause, null);
		} else {
			mPlayDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_demo_play);
			mPauseDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_demo_pause);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Inflates the same layout again so resources for the new configuration apply; the old
		// children are discarded, which is why the listeners and mPlayView are rebound.
		removeAllViews();
		inflate(getContext(), mLayout, this);
		setClickListeners(mUseCancelRoute);
	}

	private void runAnimation(Drawable animation) {
		mPlayView.setImageDrawable(animation);
		((Animatable) animation).start();
	}

	private void pauseToPlayAnimation() {
		runAnimation(mToPlayAnimation);
	}

	private void playToPauseAnimation() {
		runAnimation(mToPauseAnimation);
	}

	/**
	 * currentlyPaused true shows the play icon and false shows the pause icon, morphing when
	 * animated vectors are supported and fading otherwise.
	 */
	public void switchPlayPause(boolean currentlyPaused) {
		if (currentlyPaused) {
			if (UiUtils.canHandleAnimatedVectors()) {
				pauseToPlayAnimation();
			} else {
				UiUtils.setImageDrawableWithFade(mPlayView, mPlayDrawable);
			}
		} else {
			if (UiUtils.canHandleAnimatedVectors()) {
				playToPauseAnimation();
			} else {
				UiUtils.setImageDrawableWithFade(mPlayView, mPauseDrawable);
			}
		}
	}

	public void setOnDemoStatusChangedListener(OnDemoStatusChangedListener listener) {
		mDemoStatusChangedListener = listener;
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Paired with the registration in onAttachedToWindow so the receiver does not outlive the
		// window attachment.
		LocalBroadcastManager.getInstance(getContext())
			.unregisterReceiver(mMessageReceiver);
	}

	private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the two actions in mIntentFilter reach this receiver, so any other action falls
			// through the switch.
			switch (intent.getAction()) {
				case "onDemoStarted":
					if (mDemoStatusChangedListener != null) {
						mDemoStatusChangedListener.onDemoStatusChanged(true);
					}
					switchPlayPause(false);
					InfinarioAnalyticsLogger.getInstance(context).track("Route preview",
							new RoutePreviewInfinarioProvider("preview started"));
					break;
				case "onDemoStopped":
					if (mDemoStatusChangedListener != null) {
						mDemoStatusChangedListener.onDemoStatusChanged(false);
					}
					switchPlayPause(true);
					InfinarioAnalyticsLogger.getInstance(context).track("Route preview",
							new RoutePreviewInfinarioProvider("preview stopped"));
					break;
			}
		}
	};
}
