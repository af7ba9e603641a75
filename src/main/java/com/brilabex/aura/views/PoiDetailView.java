package com.brilabex.aura.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.helper.tracker.PoiDetailAnalyticsTracker;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.poi.PoiManager;
import com.brilabex.aura.poi.retrofit.foursquare.FoursquareHoursModel;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.behavior.SaferBottomSheetBehavior;
import com.brilabex.aura.views.behavior.SnackbarBottomSheetBehavior;
import com.brilabex.aura.views.font_specials.STextView;
import com.google.gson.Gson;

/**
 * Bottom sheet with the detail of a place picked on the map or in search: its name and address in
 * the head with one action button and what an online provider tells of it (open now, fuel price,
 * rating), and the address, coordinates, opening hours of the week and what the core knows of the
 * place below. Toggling the place shown hides the sheet; another place replaces it.
 */
public class PoiDetailView extends BaseButtonBottomSheetView {

	public interface OnButtonClickedListener {
		void onClicked(MapSelection selection);
	}

	/**
	 * Decides whether toggling a place shows it (again) or hides the sheet.
	 */
	public interface ReopenStrategy {
		boolean shouldReopenSelection(MapSelection selection);
	}

	/**
	 * The place shown: its title (may be empty), selection and place info (may be null), and what
	 * an online provider tells of it: opening hours (Foursquare's hours JSON) and fuel price, null
	 * when unknown, and rating from 0 to 10, below 0 when unknown.
	 */
	public static class Data {
		final String title;
		final MapSelection selection;
		final PlaceInfo placeInfo;
		final String openHours;
		final String fuelPrice;
		final float rating;

		public Data(String title, @NonNull MapSelection selection, PlaceInfo placeInfo) {
			this(title, selection, placeInfo, null, null, -1f);
		}

		public Data(String title, @NonNull MapSelection selection, PlaceInfo placeInfo, String openHours, String fuelPrice,
					float rating) {
			this.title = title;
			this.selection = selection;
			this.placeInfo = placeInfo;
			this.openHours = openHours;
			this.fuelPrice = fuelPrice;
			this.rating = rating;
		}
	}

	private PoiDetailAnalyticsTracker mTracker;
	private Data mData;
	private boolean mPinControlEnabled = true;
	private boolean mAutoCollapsingEnabled = true;
	private boolean mShowNearby = true;

	/**
	 * By default a place is shown again unless it is the place shown now.
	 */
	private ReopenStrategy mReopenStrategy = new ReopenStrategy() {
		@Override
		public boolean shouldReopenSelection(MapSelection selection) {
			return mData == null || !selection.equals(mData.selection);
		}
	};

	private STextView mAddress;
	private STextView mCoordinates;
	private OpenHoursDetailView mOpenHours;
	private View mNearbyContainer;
	private STextView mNearby;

	public PoiDetailView(Context context) {
		super(context);
		init(context);
	}

	public PoiDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PoiDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		initInternal(context);
		mAddress = (STextView) findViewById(R.id.poiDetailAddress);
		mCoordinates = (STextView) findViewById(R.id.poiDetailCoordinates);
		mOpenHours = (OpenHoursDetailView) findViewById(R.id.poiDetailOpenHours);
		mNearbyContainer = findViewById(R.id.poiDetailNearbyContainer);
		mNearby = (STextView) findViewById(R.id.poiDetailNearby);
	}

	@Override
	protected int getInternalLayout() {
		return R.layout.layout_poi_detail_internal;
	}

	@Override
	protected int getBottomSheetContentLayoutId() {
		return R.id.poiDetailContent;
	}

	@Override
	protected float getExpandedHeightInPercent() {
		return 0.8f;
	}

	@NonNull
	@Override
	protected BaseHeadWithButtonView createHeadView(Context context) {
		final BaseHeadWithButtonView head = new PoiDetailHeadWithButtonView(context);
		head.getSheetHead().setOnClickListener(this);
		return head;
	}

	@Override
	protected SaferBottomSheetBehavior<BaseButtonBottomSheetView> createBehavior() {
		final SnackbarBottomSheetBehavior behavior = new SnackbarBottomSheetBehavior();
		// Hidden until a place is toggled in.
		behavior.setHideable(true);
		behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		setBottomSheetCallback(new BaseBottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				super.onStateChanged(bottomSheet, newState);
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					onHidden();
				} else if (newState == BottomSheetBehavior.STATE_EXPANDED && mTracker != null) {
					mTracker.trackAction("expand");
				}
			}
		});
		behavior.setBottomSheetCallback(getBottomSheetCallback());
		return behavior;
	}

	public void setTracker(PoiDetailAnalyticsTracker tracker) {
		mTracker = tracker;
	}

	public void setReopenStrategy(ReopenStrategy reopenStrategy) {
		mReopenStrategy = reopenStrategy;
	}

	/**
	 * Stops the sheet from showing the pin of the place on the map, for screens with a pin of
	 * their own.
	 */
	public void disablePinControl() {
		mPinControlEnabled = false;
	}

	/**
	 * Keeps the sheet as it is (e.g. expanded) when another place is shown; by default it
	 * collapses to the head.
	 */
	public void disableAutoCollapsing() {
		mAutoCollapsingEnabled = false;
	}

	/**
	 * Whether the content shows what the core knows of the place.
	 */
	public void showNearby(boolean show) {
		mShowNearby = show;
		if (mData != null) {
			updateNearby(mData.selection.getPosition());
		} else {
			mNearbyContainer.setVisibility(GONE);
		}
	}

	public float getCurrentSlideOffset() {
		return getCurrentSlideOffsetNorm();
	}

	/**
	 * @param icon     vector drawable of the head's main button
	 * @param text     string resource of its text
	 * @param listener told with the place shown when the button is pressed
	 */
	public void setupMainButton(@DrawableRes int icon, @StringRes int text, final OnButtonClickedListener listener) {
		final BaseHeadWithButtonView head = getHeadContainerWithButton();
		head.setupMainButton(icon, text);
		head.setOnMainButtonClickedListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mData != null) {
					listener.onClicked(mData.selection);
				}
			}
		});
	}

	public void toggleSelection(String title, MapSelection selection, PlaceInfo placeInfo) {
		toggleSelection(new Data(title, selection, placeInfo));
	}

	/**
	 * Shows the place, or hides the sheet when the reopen strategy does not want the place shown
	 * again while the sheet is visible.
	 */
	public void toggleSelection(Data data) {
		if (isVisible() && mData != null && !mReopenStrategy.shouldReopenSelection(data.selection)) {
			hide();
			return;
		}
		final boolean wasVisible = isVisible();
		mData = data;
		bindData(data);
		if (mPinControlEnabled) {
			MapControlsManager.nativeShowPinAsync(data.selection);
		}
		if (!wasVisible || mAutoCollapsingEnabled) {
			collapse();
		}
	}

	/**
	 * Collapses the expanded sheet.
	 *
	 * @return true when the back press was used for that
	 */
	public boolean onBackPressed() {
		if (getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
			collapse();
			return true;
		}
		return false;
	}

	/**
	 * Hides the sheet; a hidden sheet shows no place.
	 */
	private void hide() {
		getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	private void onHidden() {
		if (mPinControlEnabled && mData != null) {
			MapControlsManager.nativeShowPinAsync(null);
		}
		mData = null;
	}

	protected Data getData() {
		return mData;
	}

	private void bindData(Data data) {
		final LongPosition position = data.selection.getPosition();
		final String address = getAddress(data, position);

		String title = data.title;
		if (TextUtils.isEmpty(title) && data.placeInfo != null) {
			title = data.placeInfo.getName();
		}
		if (TextUtils.isEmpty(title)) {
			title = address;
		}
		final BottomSheetHeadView head = getCurrentHeadView();
		head.setTitle(title);
		// The address is not repeated under a title that is the address already.
		head.setSubtitle(TextUtils.equals(title, address) ? "" : address);

		mAddress.setText(address);
		mAddress.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
		mCoordinates.setText(ResourceManager.nativeFormatPosition(position.getX(), position.getY()));
		bindOnlineInfo(data);
		updateNearby(position);
	}

	private void bindOnlineInfo(Data data) {
		final PoiDetailHeadWithButtonView head = (PoiDetailHeadWithButtonView) getHeadContainerWithButton();
		head.clearOnlineInfo();
		mOpenHours.clearOpenHoursRows();
		final FoursquareHoursModel.FoursquareOpenHours hours = TextUtils.isEmpty(data.openHours) ? null
				: new Gson().fromJson(data.openHours, FoursquareHoursModel.Root.class).getOpenHours();
		if (hours != null) {
			final FoursquareHoursModel.FoursquareOpenHoursResults results = hours.getResults(getResources());
			head.setOpenHours(results.getHeaderString());
			mOpenHours.setCurrentOpenHoursText(results.getDetailString());
			mOpenHours.inflateOpenHoursRows(hours.getAllTimeIntervalsStrings(), hours.getTodayIndex());
		}
		mOpenHours.setVisibility(hours != null ? VISIBLE : GONE);
		if (!TextUtils.isEmpty(data.fuelPrice)) {
			head.inflateFuelPrice(data.fuelPrice);
		}
		if (data.rating >= 0) {
			head.inflateRating(data.rating);
		}
	}

	private String getAddress(Data data, LongPosition position) {
		if (data.placeInfo != null && !TextUtils.isEmpty(data.placeInfo.getAddress())) {
			return data.placeInfo.getAddress();
		}
		return PositionInfo.nativeGetPositionString(getContext(), position);
	}

	private void updateNearby(LongPosition position) {
		final String description = mShowNearby ? PoiManager.nativeGetPoiDescription(position) : null;
		mNearby.setText(description);
		mNearbyContainer.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
	}
}
