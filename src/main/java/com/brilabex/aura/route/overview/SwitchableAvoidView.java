/*
 * An avoid row in the route overview, with a switch that toggles one route avoid option. A tap on
 * the row toggles the switch. A switch change first asks the routing engine, asynchronously,
 * whether a route is still being computed. Only when it is idle does the row detach its listeners,
 * log an analytics event for the avoid type and report the change to mAvoidClickedListener. update
 * attaches the listeners again, so the row ignores taps until update runs after a reported change;
 * mSwitch comes from init, which must have run before onClick or update.
 */
package com.brilabex.aura.route.overview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteAvoidsData;

import java.util.Map;

public class SwitchableAvoidView extends AbstractAvoidView implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Resolved from R.id.avoids_switch in init; stays null until init has run.
	 */
	private CompoundButton mSwitch;

	public SwitchableAvoidView(Context context) {
		super(context);
	}

	public SwitchableAvoidView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchableAvoidView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SwitchableAvoidView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onClick(View view) {
		// Lets a tap anywhere on the row act like a tap on the switch; it reaches onCheckedChanged
		// only while update has attached this listener.
		mSwitch.toggle();
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The answer arrives through a callback. If the engine is still computing, nothing is
		// logged or reported, but the switch keeps its new state and its listeners stay attached.
		RouteManager.nativeIsComputingAsync(new RouteManager.OnIsComputingListener() {
			@Override
			public void onIsComputing(boolean computing) {
				if (!computing) {
					// Both listeners are removed before reporting, so further taps cannot issue a
					// second avoid request; update is what attaches them again.
					setOnClickListener(null);
					buttonView.setOnCheckedChangeListener(null);
					if (mAvoidClickedListener != null) {
						// Each listed avoid type logs a "Route info" event with its own action
						// text; any other type is still reported below, but without an event.
						switch (mAvoidType) {
							case AVOID_COUNTRY:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "country avoided");
									}
								});
								break;
							case AVOID_TOLL:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "toll road avoided");
									}
								});
								break;
							case AVOID_HIGHWAY:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "highway avoided");
									}
								});
								break;
							case AVOID_FERRIES:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "ferry avoided");
									}
								});
								break;
							case AVOID_UNPAVED:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "unpaved avoided");
									}
								});
								break;
							case AVOID_CONGESTION:
								InfinarioAnalyticsLogger.getInstance(getContext()).track("Route info", new RouteInfoInfinarioProvider() {
									@Override
									public void fillAttributes(Map<String, Object> attributes) {
										super.fillAttributes(attributes);
										attributes.put("route options action", "congestion charge avoided");
									}
								});
								break;
						}

						// Passes the avoid type, the country index and the switch's new checked
						// state.
						mAvoidClickedListener.onAvoidClicked(mAvoidType, mAvoidCountryIndex, isChecked);
					}
				}
			}
		});
	}

	@Override
	public void update(RouteAvoidsData data, boolean enabled) {
		// The avoid row is usable only when its avoid occurs on the route or is already avoided,
		// and the caller enables it.
		super.update(data, enabled);
		boolean[] avoids = data.getAvoidsArray();
		boolean alreadyAvoided = data.isAlreadyAvoided(mAvoidType);
		boolean isOnRouteOrAvoided = avoids[getAvoidIndex()] || alreadyAvoided;

		setAllChildrenState(this, isOnRouteOrAvoided && enabled);

		if (enabled) {
			mSwitch.setOnCheckedChangeListener(null);
			// The state is set with the listener detached, so this programmatic change does not
			// fire onCheckedChanged. Example: not on the route but already avoided gives false ||
			// !true = false, so the switch is off; on the route gives true whatever the avoided
			// flag is.
			mSwitch.setChecked(avoids[getAvoidIndex()] || !alreadyAvoided);
			// With neither flag set the switch is still checked, but it is hidden.
			UiUtils.makeViewVisible(mSwitch, isOnRouteOrAvoided, true);
		}

		// Rows with nothing to toggle get no click handling and no switch listener.
		if (isOnRouteOrAvoided) {
			setOnClickListener(this);
			mSwitch.setOnCheckedChangeListener(this);
		} else {
			setClickable(false);
			setOnClickListener(null);
		}
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);

		mSwitch = (CompoundButton) findViewById(R.id.avoids_switch);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_avoid_item;
	}
}
