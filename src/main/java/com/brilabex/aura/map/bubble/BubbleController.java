package com.brilabex.aura.map.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.views.helper.WndManager;
import com.brilabex.aura.views.viewgroup.BubbleLayout;

/**
 * Information bubble (type 0): the label of the selected place in a rounded box. The core moves
 * a shown selection to the middle of the map, so the bubble stands just above the middle of the
 * layout, its tip on the selection.
 */
class BubbleController implements BubbleInterface {

	protected final BubbleLayout mLayout;
	protected final Context mContext;
	protected LinearLayout mBubbleView;
	protected TextView mLabelView;
	protected BubbleInfo mBubbleInfo;
	/**
	 * The bubble shown last, kept after the view is hidden or detached so restoreState can bring
	 * it back; cleared when the bubble is removed.
	 */
	private BubbleInfo mLastBubbleInfo;
	private boolean mVisible = true;
	private final int mPinOffset;

	BubbleController(BubbleLayout layout) {
		mLayout = layout;
		mContext = layout.getContext();
		mPinOffset = (int) UiUtils.dpToPixels(mContext.getResources(), 24);
	}

	@Override
	public void onAttach() {
	}

	@Override
	public void onDetach() {
		if (mBubbleView != null) {
			mBubbleView.setVisibility(View.GONE);
		}
		mBubbleInfo = null;
	}

	@Override
	public void onFinishInflate() {
		mBubbleView = createBubbleView();
		mBubbleView.setVisibility(View.GONE);
		// Added first, so the screen's controls, menus and sheets are drawn over it.
		mLayout.addView(mBubbleView, 0);
		mBubbleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				placeBubble();
			}
		});
	}

	@Override
	public void onSurfaceOrientationChange() {
		placeBubble();
	}

	@Override
	public void createBubble(BubbleInfo bubbleInfo) {
		mBubbleInfo = bubbleInfo;
		mLastBubbleInfo = bubbleInfo;
		if (mBubbleView == null) {
			return;
		}
		final String label = bubbleInfo.getLabel();
		mLabelView.setText(label);
		mLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
		mBubbleView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
		placeBubble();
	}

	@Override
	public void removeBubble() {
		mBubbleInfo = null;
		mLastBubbleInfo = null;
		if (mBubbleView != null) {
			mBubbleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void moveBubble() {
		placeBubble();
	}

	@Override
	public void clearBubble() {
		removeBubble();
		WndManager.nativeClearMapSelectionAsync();
	}

	@Override
	public void setVisible(boolean visible) {
		mVisible = visible;
		if (mBubbleView != null) {
			mBubbleView.setVisibility(visible && mBubbleInfo != null ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void restoreState() {
		if (mLastBubbleInfo != null) {
			createBubble(mLastBubbleInfo);
		}
	}

	/**
	 * Puts the bubble's bottom edge a little above the middle of the layout.
	 */
	private void placeBubble() {
		if (mBubbleView != null) {
			mBubbleView.setTranslationY(-(mBubbleView.getHeight() / 2f + mPinOffset));
		}
	}

	protected LinearLayout createBubbleView() {
		final LinearLayout bubble = new LinearLayout(mContext);
		bubble.setOrientation(LinearLayout.HORIZONTAL);
		bubble.setGravity(Gravity.CENTER_VERTICAL);
		final int padding = (int) UiUtils.dpToPixels(mContext.getResources(), 8);
		bubble.setPadding(padding * 2, padding, padding * 2, padding);

		final GradientDrawable background = new GradientDrawable();
		background.setColor(UiUtils.getColor(mContext, R.color.bubble_background));
		background.setCornerRadius(padding);
		UiUtils.setBackgroundCompat(bubble, background);

		mLabelView = new TextView(mContext);
		mLabelView.setTextColor(UiUtils.getColor(mContext, R.color.bubble_text));
		mLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mLabelView.setMaxLines(2);
		mLabelView.setEllipsize(TextUtils.TruncateAt.END);
		bubble.addView(mLabelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		bubble.setLayoutParams(params);
		return bubble;
	}
}
