/*
 * Drives a map lock button through three states (unlocked, locked to the vehicle, and locked with
 * compass auto-rotation), keeping the button icon, the native map lock and an optional listener in
 * step. A click picks the next state but applies it only after an async check finds a valid
 * position and enabled GPS. Map lock events, received between attachedToWindow and
 * detachedFromWindow, set the state without sending native lock calls again. All state changes go
 * through setState.
 */
package com.brilabex.aura.views.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.feature.gps.LocationHelper;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.UnlockNaviListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;

import java.util.Map;

/*
 * This class manages view that handles state of lock visible on Map view
 */

public class LockActionDelegate implements View.OnClickListener, UnlockNaviListener {

	private final LocationHelper mLocationHelper;
	private final ImageButton mImageButton;
	private LockActionInterface.OnStateChangedListener mStateChangedListener;

	private Drawable mLockedDrawable;
	private Drawable mUnlockedDrawable;
	private Drawable mLockedCompassDrawable;

	/**
	 * Stays unknown until the first setState; a click in this state only logs an error.
	 */
	private int mState = LockActionInterface.STATE_UNKNOWN;

	public LockActionDelegate(Context context, ImageButton imageButton, boolean inEditMode) {
		mLocationHelper = new LocationHelper(context);
		imageButton.setOnClickListener(this);
		mImageButton = imageButton;

		// In edit mode the drawables stay null, so a later state change sets a null image.
		if (!inEditMode) {
			mLockedDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_map_lock_full);
			mUnlockedDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_map_lock_empty);
			mLockedCompassDrawable = UiUtils.getVectorDrawable(context, R.drawable.ic_map_lock_rotate);
		}
	}

	@Override
	public void onClick(View view) {
		final Context context = view.getContext();

		InfinarioAnalyticsLogger.getInstance(context).track("Centering icon",
						new RouteInfoInfinarioProvider() {

			@Override
			public void fillAttributes(@NonNull Map<String, Object> attributes) {
				super.fillAttributes(attributes);
				attributes.put("locked", lockedStateToString(mState));
			}
		});

		// UNLOCKED and COMPASS_LOCKED go to LOCKED, and LOCKED goes to COMPASS_LOCKED. From
		// unlocked, clicks give locked, then compass-locked, then locked again.
		switch (mState) {
			case LockActionInterface.COMPASS_LOCKED:
			case LockActionInterface.UNLOCKED:
				nextLockedState(LockActionInterface.LOCKED);
				break;
			case LockActionInterface.LOCKED:
				nextLockedState(LockActionInterface.COMPASS_LOCKED);
				break;
			case LockActionInterface.STATE_UNKNOWN:
				logUnexpectedUnknown();
		}
	}

	public void setOnStateChangeListener(LockActionInterface.OnStateChangedListener listener) {
		mStateChangedListener = listener;
	}

	public void attachedToWindow() {
		MapEventsReceiver.registerUnlockNaviListener(this);
	}

	public void detachedFromWindow() {
		MapEventsReceiver.unregisterUnlockNaviListener(this);
	}

	/**
	 * The target state is applied only if a last valid position exists and GPS is on. Otherwise
	 * the no-GPS prompt is shown and the state changes only if its callback reports GPS enabled;
	 * if not, the state is left as it was.
	 */
	private void nextLockedState(final int state) {
		PositionInfo.nativeHasLastValidPositionAsync(new ObjectHandler.ResultListener<Boolean>() {
			@Override
			public void onResult(Boolean hasLastValidPosition) {
				if (hasLastValidPosition && BrilabexHelper.isGPSEnabled()) {
					setState(state, true);
				} else {
					mLocationHelper.showNoGPSComponent(mImageButton, new LocationHelper.GoogleApiClientCallback() {
						@Override
						public void isGPSEnabled(boolean isEnabled) {
							if (isEnabled) {
								setState(state, true);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Synchronized because it is reached from async results and from map events. A repeated state
	 * is ignored, so the icon, native locks and listener are not updated twice. setLocks is false
	 * when the map itself reported the change.
	 */
	public synchronized void setState(int lockState, boolean setLocks) {
		if (lockState != mState) {

			mState = lockState;

			setButtonDrawable();
			if (setLocks) {
				setLocks();
			}

			if (mStateChangedListener != null) {
				mStateChangedListener.onStateChangedListener(mState);
			}
		}
	}

	/**
	 * Maps each state to exactly one async native call.
	 */
	private void setLocks() {
		switch (mState) {
			case LockActionInterface.LOCKED:
				MapControlsManager.nativeLockVehicleAsync();
				break;
			case LockActionInterface.COMPASS_LOCKED:
				MapControlsManager.nativeLockVehicleAutoRotateAsync();
				break;
			case LockActionInterface.UNLOCKED:
				MapControlsManager.nativeUnlockVehicleAsync();
				break;
			case LockActionInterface.STATE_UNKNOWN:
				logUnexpectedUnknown();
		}
	}

	private void setButtonDrawable() {
		switch (mState) {
			case LockActionInterface.LOCKED:
				mImageButton.setImageDrawable(mLockedDrawable);
				break;
			case LockActionInterface.UNLOCKED:
				mImageButton.setImageDrawable(mUnlockedDrawable);
				break;
			case LockActionInterface.COMPASS_LOCKED:
				mImageButton.setImageDrawable(mLockedCompassDrawable);
				break;
			case LockActionInterface.STATE_UNKNOWN:
				logUnexpectedUnknown();
		}
	}

	private void logUnexpectedUnknown() {
		CrashlyticsHelper.logException("LockActionDelegate", "unexpected Unknown", new IllegalStateException());
	}

	@Override
	public void onLockNavi(Boolean autorotate) {
		// setLocks is false because the map already applied this lock; sending it back would
		// repeat the native call.
		if (autorotate) {
			setState(LockActionInterface.COMPASS_LOCKED, false);
		} else {
			setState(LockActionInterface.LOCKED, false);
		}
	}

	@Override
	public void onUnlockNavi(Boolean autorotate) {
		// The autorotate flag makes no difference when unlocking.
		setState(LockActionInterface.UNLOCKED, false);
	}
}
