/*
 * A speed limit sign frame that logs a "Map item actions" analytics event when tapped.
 * getSpeedLimitSign and getValue look up the sign frame and value text among the children on their
 * first call and cache them in mHolder. They should be called only once the children exist,
 * because views missing at that point stay null in the cache.
 */
package com.brilabex.aura.route.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.MapItemsInfinarioProvider;

public class SpeedLimitSignView extends FrameLayout {

	/**
	 * Stays null until the first getter call, after which its lookups are reused.
	 */
	protected ViewHolder mHolder;

	public SpeedLimitSignView(Context context) {
		super(context);
		initInternal();
	}

	public SpeedLimitSignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternal();
	}

	private void initInternal() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InfinarioAnalyticsLogger.getInstance(getContext()).track("Map item actions", new MapItemsInfinarioProvider(getContext(), "speed limit tapped"));
			}
		});
	}

	public FrameLayout getSpeedLimitSign() {
		if (mHolder == null) initHolder();
		return mHolder.frameLayout;
	}

	public TextView getValue() {
		if (mHolder == null) initHolder();
		return mHolder.textValue;
	}

	private void initHolder() {
		mHolder = new ViewHolder();
		mHolder.frameLayout = (FrameLayout) findViewById(R.id.speedLimitSign);
		// If a child with this id is missing, the field stays null and the getters return null.
		mHolder.textValue = (TextView) findViewById(R.id.value);
	}

	protected class ViewHolder {

		FrameLayout frameLayout;
		TextView textValue;
	}
}
