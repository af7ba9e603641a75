/*
 * Adds tap handling to the information bubble's view: the whole bubble and an extra icon each
 * forward the bubble shown at tap time to the one listener set through setOnBubbleClickListener.
 * Taps do nothing until a listener is set or while no bubble is shown.
 */
package com.brilabex.aura.map.bubble;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.views.viewgroup.BubbleLayout;

/**
 * Select bubble (type 1): the information bubble with a select icon at its end. A tap on the
 * bubble or on the icon goes to the click listener with the bubble shown.
 */
class SelectBubbleController extends BubbleController implements SelectBubbleInterface {

	private BubbleManager.OnBubbleClickListener mClickListener;

	SelectBubbleController(BubbleLayout layout) {
		super(layout);
	}

	@Override
	public void setOnBubbleClickListener(BubbleManager.OnBubbleClickListener listener) {
		mClickListener = listener;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	protected LinearLayout createBubbleView() {
		final LinearLayout bubble = super.createBubbleView();
		bubble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mBubbleInfo is null after removeBubble or onDetach, so a tap on a bubble that
				// has gone reports nothing.
				if (mClickListener != null && mBubbleInfo != null) {
					mClickListener.onBubbleClick(mBubbleInfo);
				}
			}
		});

		final ImageView icon = new ImageView(mContext);
		icon.setImageDrawable(UiUtils.getVectorDrawableWithColorResTint(mContext, R.drawable.ic_bubble_select, R.color.bubble_text));
		// A 32 dp square icon; its start margin is a quarter of that, 8 dp, away from the label.
		final int size = (int) UiUtils.dpToPixels(mContext.getResources(), 32);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMarginStart(size / 4);
		// The icon handles its own tap, so the bubble's onBubbleClick does not fire as well.
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null && mBubbleInfo != null) {
					mClickListener.onIconClick(mBubbleInfo);
				}
			}
		});
		// Added after the label, so it sits at the bubble's end.
		bubble.addView(icon, params);
		return bubble;
	}
}
