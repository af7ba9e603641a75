/*
 * Provides the route-selection bottom sheet, whose head shows a route title and subtitle, a main
 * button for navigation or demo preview, and an auto-close countdown ring. onComputingStarted
 * disables the button and shows a finding-route message. setTitle, setShortTitle and
 * setShortSubtitle then fill in the route's figures, and onComputingFinished reveals the premium
 * icon when no traffic licence is held. While the sheet is attached, it receives auto-close ticks
 * from WndEventsReceiver, which drive the ring. When the countdown is off and the tick reaches
 * zero, it reports 1 to the listener; a main-button tap reports 0. The sheet's behavior starts
 * collapsed and cannot be dragged.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.helper.interfaces.AutoCloseListener;
import com.brilabex.aura.license.LicenseManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.route.data.TrafficItem;
import com.brilabex.aura.utils.PremiumUtils;
import com.brilabex.aura.views.behavior.SaferBottomSheetBehavior;
import com.brilabex.aura.views.behavior.SnackbarBottomSheetBehavior;
import com.brilabex.aura.views.helper.WndManager;

public class RouteSelectionBottomSheetView extends BaseButtonBottomSheetView implements
		AutoCloseListener {

	public interface OnButtonClickedListener {
		/**
		 * which is 0 for a main-button tap and 1 when the auto-close countdown runs out.
		 */
		void onBottomSheetButtonClicked(int which);
	}

	@Override
	protected int getInternalLayout() {
		return R.layout.layout_route_selection_bottom_sheet_internal;
	}

	@Override
	protected int getBottomSheetContentLayoutId() {
		return R.id.bottomSheetContent;
	}

	@Override
	protected float getExpandedHeightInPercent() {
		return 0.6f;
	}

	/**
	 * Assigned in createHeadView; the methods below that use it expect that call to have happened.
	 */
	private HeadView mHeadView;

	public static class ProgressButton extends ExtendedFloatingActionButton {

		public ProgressButton(Context context, AttributeSet attrs) {
			super(context, attrs);
			// Starts disabled.
			setEnabled(false);
		}

		@Override
		protected int getIconLayout() {
			return R.layout.layout_extended_fab_autoclose;
		}
	}

	private static class HeadView extends BaseHeadWithButtonView {

		/**
		 * Displayed child 1 is shown while counting down, and onAutoCloseReset returns the
		 * switcher to child 0.
		 */
		private ViewSwitcher mSwitcher;
		private CircleProgressBar mProgress;
		private ImageView mPremiumImage;
		/**
		 * Fixed at construction; the premium icon is revealed only when this is false.
		 */
		private boolean mHasTrafficLic = false;

		public HeadView(Context context, boolean hasTraffic) {
			super(context);
			mHasTrafficLic = hasTraffic;
		}

		@Override
		protected int getButtonsLayoutId() {
			return R.layout.layout_route_selection_button;
		}

		@Override
		protected int headLayout() {
			return R.layout.layout_bottom_sheet_head_route_selection;
		}

		@Override
		protected void initInternal(Context context, AttributeSet attrs) {
			super.initInternal(context, attrs);

			mSwitcher = (ViewSwitcher) findViewById(R.id.routeSelectionFabIconSwitcher);
			mProgress = (CircleProgressBar) findViewById(R.id.routeSelectionAutocloseProgress);

			// The threshold arrives asynchronously; in edit mode a fixed 10 is used. The ring is
			// then filled to its maximum.
			WndManager.nativeGetUserVisibleAutoCloseThresholdAsync(userVisibleAutoCloseThreshold -> {
				mProgress.setMax(isInEditMode() ? 10 : userVisibleAutoCloseThreshold);
				mProgress.setCircleProgress(mProgress.getMax());
			});

			mPremiumImage = (ImageView) findViewById(R.id.bottomSheetHeadPremiumIcon);
		}

		public void updatePremiumImage() {
			// Only ever makes the icon visible; nothing here hides it again.
			if (!mHasTrafficLic) {
				mPremiumImage.setVisibility(View.VISIBLE);
			}
		}

		private void setState(int index) {
			mSwitcher.setDisplayedChild(index);
		}

		public void setProgress(int value) {
			// The first tick switches to the ring and jumps straight to the value, and later ticks
			// animate over 1000 ms. Example: tick 5 sets 4 at once, then tick 4 animates to 3.
			if (mSwitcher.getDisplayedChild() != 1) {
				mProgress.setProgress(value);
				setState(1);
			} else {
				mProgress.setProgressWithAnimation(value, 1000L);
			}
		}

		public void enableButton() {
			mButton.setEnabled(true);
		}

		public void disableButton() {
			mButton.setEnabled(false);
		}
	}

	private OnButtonClickedListener mOnMainButtonClickedListener;

	@Override
	protected BaseHeadWithButtonView createHeadView(Context context) {
		// The licence state is captured once here; edit mode counts as licensed.
		mHeadView = new HeadView(context, hasTrafficLicence());
		mHeadView.setupMainButton(R.drawable.ic_arrow, R.string.anui_navigate_button);
		mHeadView.getSheetHead().setOnClickListener(this);

		mHeadView.mPremiumImage.setOnClickListener((v)
				-> openPremiumSnackbar(v, hasPremiumLicence()));

		return mHeadView;
	}

	public RouteSelectionBottomSheetView(Context context) {
		super(context);
		initInternal(context);
	}

	public RouteSelectionBottomSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternal(context);
	}

	public RouteSelectionBottomSheetView(Context context, AttributeSet attrs,
										 int defStyle) {
		super(context, attrs, defStyle);
		initInternal(context);
	}

	public void setupPreviewButton() {
		// Swaps the navigate icon and label for the demo-preview ones on the same main button.
		mHeadView.setupMainButton(R.drawable.ic_demo_play, R.string.anui_demonstration_preview);
	}

	private boolean hasTrafficLicence() {
		return isInEditMode() || LicenseManager.hasTrafficLicense();
	}

	private boolean hasPremiumLicence() {
		return isInEditMode() || LicenseManager.hasPremiumLicense();
	}

	private void openPremiumSnackbar(View v, boolean hasPremium) {
		// A null pair means there is no text to show, so no snackbar appears; 3500 is a custom
		// duration in milliseconds.
		Pair<String, String> pair = PremiumUtils.getTrafficMonetizationText(v.getContext(), hasPremium);
		if (pair != null) {
			Snackbar.make(v, pair.first, 3500)
					.setAction(pair.second, (click) -> PremiumUtils.buyTrafficOrOpenStore(hasPremium))
					.show();
		}
	}

	public void setTitle(RouteData route) {
		int titleResId = getTitleRes(route.getRouteType());
		String title = formatTitle(titleResId, route);

		getCurrentHeadView().setTitle(title);
	}

	public void setShortTitle(RouteData route, TrafficItem t) {
		// The traffic delay is added when an item is given; for example, a duration of 600 plus a
		// delay of 120 formats 720.
		int duration = route.getDuration() + ((t != null) ? t.getDelay() : 0);
		String title = ResourceManager.nativeFormatTimeSpanToShortWords(duration);

		if (hasTrafficLicence()) {
			// The color comes from the traffic item's level resource, or a fixed resource when
			// there is no item.
			int color = ResourcesCompat.getColor(getResources(),
					(t != null) ? t.getLevelColor() : com.apolo.ads.admobsdk.R.drawable.notification_bg_low_normal,
					getContext().getTheme());

			// The delay wording wraps the time only for a positive delay; if the core string is
			// missing, the plain time is kept.
			if (t != null && t.getDelay() > 0) {
				String core = ResourceManager.getCoreString(getContext(), R.string.anui_search_fts_subtitle_duration_with_delay);
				if (core != null) {
					title = String.format(core, title);
				}
			}

			getCurrentHeadView().setTitle(title, color);
		} else {
			// Without a traffic licence the title gets no traffic color.
			getCurrentHeadView().setTitle(title);
		}
	}

	private int getTitleRes(int routeType) {
		int nRes;
		// Type 0 maps to fastest, 1 to shortest, and any other value to the time-slower wording.
		switch (routeType) {
			case 0:
				nRes = R.string.anui_routeSelection_bottomSheet_fastestRoute;
				break;
			case 1:
				nRes = R.string.anui_routeSelection_bottomSheet_shortestRoute;
				break;
			default:
				nRes = R.string.anui_routeSelection_bottomSheet_timeSlowerRoute;
				break;
		}
		return nRes;
	}

	private String formatTitle(int titleRes, RouteData route) {
		int routeType = route.getRouteType();
		String title;
		// Fastest and shortest strings take one argument, the distance; the others take the time
		// difference and then the distance.
		if (routeType == 0 || routeType == 1) {
			title = String.format(ResourceManager.getCoreString(getContext(), titleRes),
						ResourceManager.nativeFormatDistance(route.getLength()));
		} else {
			title = String.format(ResourceManager.getCoreString(getContext(), titleRes),
					ResourceManager.nativeFormatTimeSpanToShortWords(route.getDurationDifference()),
					ResourceManager.nativeFormatDistance(route.getLength()));
		}

		return title;
	}

	public void setShortSubtitle(RouteData route, TrafficItem trafficItem) {
		int duration = route.getDuration() + ((trafficItem != null) ? trafficItem.getDelay() : 0);
		// The ETA is formatted asynchronously, so the callback checks the context and the core
		// string before setting the subtitle.
		ResourceManager.nativeFormatETAAsync(duration, eta -> {
			Context context = getContext();
			if (context != null) {
				String core = ResourceManager.getCoreString(context,
						R.string.anui_routeSelection_bottomSheet_arrival_noTraffic);
				if (core != null) {
					getCurrentHeadView().setSubtitle(String.format(core,
							ResourceManager.nativeFormatDistance(route.getLength()), eta));
				}
			}
		});
	}

	@Override
	protected SaferBottomSheetBehavior<BaseButtonBottomSheetView> createBehavior() {
		SnackbarBottomSheetBehavior behavior = new SnackbarBottomSheetBehavior();
		// Starts collapsed with dragging off, so only code expands or collapses it.
		behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		behavior.setAllowDragging(false);
		setBottomSheetCallback(new BaseBottomSheetCallback() {

			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				super.onStateChanged(bottomSheet, newState);
				switch (newState) {
					case BottomSheetBehavior.STATE_EXPANDED:
					case BottomSheetBehavior.STATE_COLLAPSED:
						// Requests a layout once the sheet settles fully expanded or collapsed.
						requestLayout();
						break;
					default:
						break;
				}
			}

		});
		// The callback is set on this view first and then handed to the behavior, so both share
		// one instance.
		behavior.setBottomSheetCallback(getBottomSheetCallback());
		return behavior;
	}

	@Override
	public void onClick(View v) {
	}

	public void setOnMainButtonClickedListener(OnButtonClickedListener l) {
		mOnMainButtonClickedListener = l;
		// Wraps the caller's listener so a main-button tap always reports index 0.
		getHeadContainerWithButton().setOnMainButtonClickedListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnMainButtonClickedListener.onBottomSheetButtonClicked(0);
			}
		});
	}

	public void onComputingStarted() {
		// Clears the subtitle to an empty string and keeps the button disabled until
		// enableStartButton runs.
		disableStartButton();
		BottomSheetHeadView hv = getCurrentHeadView();
		hv.setTitle(ResourceManager.getCoreString(getContext(), R.string.anui_routeSelection_bottomSheet_findingRoute));
		hv.setSubtitle("");
	}

	public void onComputingFinished() {
		mHeadView.updatePremiumImage();
		// Relayout so a newly shown premium icon is measured.
		mHeadView.requestLayout();
	}

	public boolean onBackPressed() {
		boolean consume = false;
		// Back is consumed only to collapse an expanded sheet; otherwise false lets the caller
		// handle it.
		if (getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
			collapse();
			consume = true;
		}
		return consume;
	}

	public void enableStartButton() {
		mHeadView.enableButton();
	}

	public void disableStartButton() {
		mHeadView.disableButton();
	}

	@Override
	public void onAutoClose(Integer tick, Boolean showCountdown) {
		// With the countdown shown, the ring shows tick minus one; without it, a tick at or below
		// zero reports 1, and a positive tick does nothing.
		if (showCountdown) {
			mHeadView.setProgress(tick - 1);
		} else if (tick <= 0) {
			mOnMainButtonClickedListener.onBottomSheetButtonClicked(1);
		}
	}

	@Override
	public void onAutoCloseReset() {
		// Shows the switcher's first child again, leaving the countdown ring.
		mHeadView.setState(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Auto-close events are received only while the sheet is attached.
		WndEventsReceiver.registerAutoCloseListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		WndEventsReceiver.unregisterAutoCloseListener(this);
	}
}
