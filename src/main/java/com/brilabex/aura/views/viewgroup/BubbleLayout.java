/*
 * Coordinator layout that hosts map bubbles through a controller built from its style attribute.
 * It forwards inflation, attach/detach, map bubble events and local show/hide broadcasts to that
 * controller. The broadcast receiver and the map bubble listener are registered only while the
 * layout is attached. Every forwarding call is skipped when no controller exists, as in edit mode.
 * Show and hide events also notify the registered bubble-shown listeners.
 */
package com.brilabex.aura.views.viewgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.R;
import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.interfaces.MapBubbleListener;
import com.brilabex.aura.map.bubble.BubbleInterface;
import com.brilabex.aura.map.bubble.BubbleManager;
import com.brilabex.aura.map.bubble.BubbleManager.OnBubbleClickListener;
import com.brilabex.aura.map.bubble.BubbleManager.OnBubbleShownListener;
import com.brilabex.aura.map.bubble.SelectBubbleInterface;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.views.PoiDetailView;

import java.util.ArrayList;

public class BubbleLayout extends CoordinatorLayout implements MapBubbleListener {

	/**
	 * Null in edit mode or when no styled attributes are returned; every use checks for this.
	 */
	@Nullable
	protected final BubbleInterface mBubbleController;
	private ArrayList<OnBubbleShownListener> mBubbleShownListeners;

	/**
	 * Actions other than these two are ignored.
	 */
	private final BroadcastReceiver mBubbleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "show_bubbles":
					setBubblesVisible(true);
					break;
				case "hide_bubbles":
					setBubblesVisible(false);
					break;
			}
		}
	};

	public BubbleLayout(Context context) {
		super(context);
		mBubbleController = initController(context, null, 0, 0);
	}

	public BubbleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBubbleController = initController(context, attrs, 0, 0);
	}

	public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mBubbleController = initController(context, attrs, defStyleAttr, 0);
	}

	private BubbleInterface initController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		BubbleInterface bi = null;
		// Every constructor passes 0 for defStyleRes.
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout, defStyleAttr, defStyleRes);
		if (ta != null) {
			// first attribute of the BubbleLayout styleable holds the bubble style
			final int themeStyle = ta.getInt(0, 0);
			// Recycled right away, since only the one value is needed.
			ta.recycle();
			// The layout editor preview gets no controller, so bi stays null.
			if (!isInEditMode()) {
				bi = BubbleManager.newController(this, themeStyle);
			}
		}
		return bi;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		final IntentFilter filter = new IntentFilter("show_bubbles");
		filter.addAction("hide_bubbles");
		// Paired with the unregister in onDetachedFromWindow, so a detached layout receives no
		// broadcasts or bubble events.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBubbleReceiver, filter);

		BubbleEventsReceiver.registerMapBubbleListener(this);
		if (mBubbleController != null) {
			mBubbleController.onAttach();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBubbleReceiver);

		BubbleEventsReceiver.unregisterMapBubbleListener(this);
		if (mBubbleController != null) {
			mBubbleController.onDetach();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (mBubbleController != null) {
			mBubbleController.onFinishInflate();
		}
	}

	@Override
	public void onShowBubble(BubbleInfo bubbleInfo) {
		if (mBubbleController != null) {
			mBubbleController.createBubble(bubbleInfo);
			// Listeners are told only when a controller actually created the bubble.
			notifyBubbleShownListeners(bubbleInfo);
		}
	}

	@Override
	public void onHideBubble() {
		if (mBubbleController != null) {
			mBubbleController.removeBubble();
			// Null info tells listeners that no bubble is shown.
			notifyBubbleShownListeners(null);
		}
	}

	@Override
	public void onMoveBubble(Boolean orientationChange) {
		if (mBubbleController != null) {
			mBubbleController.moveBubble();
			// The bubble always moves; orientation handling runs only when the flag is true.
			if (orientationChange) {
				mBubbleController.onSurfaceOrientationChange();
			}
		}
	}

	public void registerOnBubbleShownListener(OnBubbleShownListener listener) {
		// The list is created on first use. Duplicates are kept, so a listener added twice is
		// called twice, and each unregister removes one entry.
		if (mBubbleShownListeners == null) {
			mBubbleShownListeners = new ArrayList<>();
		}
		mBubbleShownListeners.add(listener);
	}

	public void unregisterOnBubbleShownListener(OnBubbleShownListener listener) {
		if (mBubbleShownListeners != null) {
			mBubbleShownListeners.remove(listener);
		}
	}

	private void notifyBubbleShownListeners(BubbleInfo info) {
		if (mBubbleShownListeners != null && !mBubbleShownListeners.isEmpty()) {
			for (OnBubbleShownListener listener : mBubbleShownListeners) {
				listener.onBubbleShown(info);
			}
		}
	}

	private void setBubblesVisible(boolean visible) {
		if (mBubbleController != null) {
			mBubbleController.setVisible(visible);
		}
	}

	public boolean setOnBubbleClickListener(OnBubbleClickListener listener) {
		// only select bubble controllers (type 1) accept a click listener
		if (mBubbleController == null ||
				!(mBubbleController.getType() == 1)) {
			// False tells the caller the listener was not stored, either because there is no
			// controller or because the controller type does not support clicks.
			return false;
		}
		((SelectBubbleInterface) mBubbleController).setOnBubbleClickListener(listener);
		return true;
	}

	/**
	 * Calls clearBubble rather than the removeBubble used for map hide events, and does not notify
	 * bubble-shown listeners.
	 */
	public void hideBubble() {
		if (mBubbleController != null) {
			mBubbleController.clearBubble();
		}
	}

	public void restoreState() {
		if (mBubbleController != null) {
			mBubbleController.restoreState();
		}
	}

	/**
	 * Toggles only the first PoiDetailView child; GONE means it takes no layout space. Without
	 * such a child, nothing changes.
	 */
	public void setPoiDetailViewVisible(boolean visible) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view instanceof PoiDetailView) {
				view.setVisibility(visible ? View.VISIBLE : View.GONE);
				break;
			}
		}
	}

}
