package com.brilabex.aura.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * Place detail sheet with a second button in its head, "travel via", that adds the place as a
 * waypoint.
 */
public class PoiDetailDoubleButtonView extends PoiDetailView {

	public PoiDetailDoubleButtonView(Context context) {
		super(context);
	}

	public PoiDetailDoubleButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PoiDetailDoubleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@NonNull
	@Override
	protected BaseHeadWithButtonView createHeadView(Context context) {
		final PoiDetailTravelViaHeadView head = new PoiDetailTravelViaHeadView(context);
		head.getSheetHead().setOnClickListener(this);
		return head;
	}

	/**
	 * @param listener told with the place shown when "travel via" is pressed
	 */
	public void setTravelViaListener(final OnButtonClickedListener listener) {
		final PoiDetailTravelViaHeadView head = (PoiDetailTravelViaHeadView) getHeadContainerWithButton();
		head.setTravelViaListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getData() != null) {
					listener.onClicked(getData().selection);
				}
			}
		});
		// Makes the "travel via" look and listener the active ones on the button.
		head.setRemoveWaypointVisible(false);
	}
}
