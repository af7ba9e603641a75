/*
 * Draws a round image button with a soft shadow and gives zoom-control buttons shared touch,
 * show/hide and icon handling. The view always measures as the circle plus a shadow band on every
 * side. Any change of size or icon rebuilds a three-layer background: the shadow, a pressed/normal
 * fill (wrapped in a ripple on API 21+), and the icon centred in the circle. A touch-down shows
 * the pressed look. A release or cancel calls the subclass hook and marks the button as used until
 * it is next shown. Subclasses choose the icon through getIconDrawableId, which runs inside the
 * base constructor, before any subclass field is assigned.
 */
package com.brilabex.aura.map.zoomcontrols;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

abstract class ZoomControlsBaseButton extends AppCompatImageButton {

	/**
	 * Circle diameter in pixels; the shadow band lies outside it.
	 */
	private final int mCircleSize;
	/**
	 * Shadow width in pixels, added to every side of the measured size, the margins and the layer
	 * insets.
	 */
	private final int mShadowRadius;
	private final int mColorNormal;
	private final int mColorPressed;
	private final int mColorRipple;
	private final int mShadowColor;
	private final Animation mShowAnimation;
	private final Animation mHideAnimation;
	private Drawable mIcon;
	/**
	 * Assigned only when the ripple wrapper is built (API 21+), so onActionDown has a drawable to
	 * work on.
	 */
	private Drawable mBackgroundDrawable;
	/**
	 * Set on release or cancel, cleared by show(); the menu reads it on close to tell whether any
	 * button was used.
	 */
	private boolean mButtonUsed;
	private final int mIconSize;

    public float mNextStepDistance;

	public ZoomControlsBaseButton(Context context) {
		this(context, null);
	}

	public ZoomControlsBaseButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomControlsBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mCircleSize = getResources().getDimensionPixelSize(R.dimen.zoomControlFAB);
		mIconSize = getResources().getDimensionPixelSize(R.dimen.zoomControlIconSize);
		mShadowRadius = getResources().getDimensionPixelSize(R.dimen.zoomControlShadowRadius);

		mColorNormal = UiUtils.getColor(context, R.color.zoomControlButtonNormal);
		mColorPressed = UiUtils.getColor(context, R.color.zoomControlButtonPressed);
		mColorRipple = UiUtils.getColor(context, R.color.zoomControlButtonPressed);
		mShadowColor = UiUtils.getColor(context, R.color.black_a15);

		// -1 means the subclass wants no icon. Otherwise the icon goes through setImageDrawable,
		// which also builds the first background.
		int iconDrawableId = getIconDrawableId();
		if (iconDrawableId != -1) {
			setIconImage(context, iconDrawableId);
		}


        mShowAnimation = AnimationUtils.loadAnimation(context, com.anytics.config.R.attr.titleTextStyle);
        mHideAnimation = AnimationUtils.loadAnimation(context, com.anytics.config.R.attr.subtitle);

		setClickable(true);
	}

	protected int getIconDrawableId() {
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored. For example, a 40 px circle with a 6 px shadow always
		// measures 52 × 52.
		setMeasuredDimension(mCircleSize + mShadowRadius * 2,
				mCircleSize + mShadowRadius * 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBackground();
	}

	@Override
	@TargetApi(21)
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Widens every margin by the shadow width so the circle, not the shadow, sits where the
		// layout asks. The values are added on every call, so passing the same params object twice
		// adds the shadow twice.
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).leftMargin += mShadowRadius;
			((ViewGroup.MarginLayoutParams) params).topMargin += mShadowRadius;
			((ViewGroup.MarginLayoutParams) params).rightMargin += mShadowRadius;
			((ViewGroup.MarginLayoutParams) params).bottomMargin += mShadowRadius;
		}
		super.setLayoutParams(params);
	}

	void updateBackground() {
		// Layer order matters: the shadow is drawn first, the fill over it, and the icon (index 2)
		// on top.
		final Drawable icon = getIconDrawable();
		final LayerDrawable layerDrawable = new LayerDrawable(
				new Drawable[]{new Shadow(), createFillDrawable(), icon});
		// A transparent placeholder has no intrinsic size and reports -1, so the configured icon
		// size is used instead.
		int iconSize = -1;
		if (icon != null) {
			iconSize = Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		}
		// Centres the icon inside the circle. For example, a 48 px circle with a 24 px icon gives
		// an offset of 12, and each inset is then 12 plus the shadow width.
		final int offset = (mCircleSize - (iconSize > 0 ? iconSize : mIconSize)) / 2;
		layerDrawable.setLayerInset(2, offset + mShadowRadius, offset + mShadowRadius,
				offset + mShadowRadius, offset + mShadowRadius);
		UiUtils.setBackgroundCompat(this, layerDrawable);
	}

	private Drawable getIconDrawable() {
		if (mIcon != null) {
			return mIcon;
		} else {
			return new ColorDrawable(Color.TRANSPARENT);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private Drawable createFillDrawable() {
		final StateListDrawable drawable = new StateListDrawable();
		// The pressed state is added before the empty state because a state list uses the first
		// match, and the empty set matches everything.
		drawable.addState(new int[]{android.R.attr.state_pressed},
				createCircleDrawable(mColorPressed));
		drawable.addState(new int[]{}, createCircleDrawable(mColorNormal));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// A single-state colour list makes the ripple the same colour in every state. The
			// state list is the ripple's content, and there is no mask.
			final ColorStateList rippleColor = new ColorStateList(new int[][]{new int[0]},
					new int[]{mColorRipple});
			final Drawable mask = new RippleDrawable(rippleColor, drawable, null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Clips the view to an oval matching its full bounds, so the ripple does not
				// spread into the corners.
				setOutlineProvider(new ViewOutlineProvider() {
					@Override
					public void getOutline(View view, Outline outline) {
						outline.setOval(0, 0, view.getWidth(), view.getHeight());
					}
				});
				setClipToOutline(true);
			}
			mBackgroundDrawable = mask;
			return mask;
		}
		return drawable;
	}

	private Drawable createCircleDrawable(int color) {
		// A CircleDrawable ignores the bounds it is given and always draws inside the shadow band.
		final ShapeDrawable shapeDrawable = new CircleDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor(color);
		return shapeDrawable;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Release and cancel are handled the same way. The superclass still receives every event,
		// so normal click and press handling stays intact.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onActionDown();
				break;
			case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onActionUpOrCancel();
                mButtonUsed = true;
                break;
        }
		return super.onTouchEvent(event);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void onActionDown() {
		// On API 21+ the background is a RippleDrawable. The state is set by hand so the press
		// shows at once.
		if (mBackgroundDrawable instanceof StateListDrawable) {
			final StateListDrawable stateListDrawable = (StateListDrawable) mBackgroundDrawable;
			stateListDrawable
					.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final RippleDrawable rippleDrawable = (RippleDrawable) mBackgroundDrawable;
			rippleDrawable.setState(
					new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
			// The hotspot is fixed at the centre, so the ripple always starts from the middle of
			// the button, wherever it was touched.
			rippleDrawable.setHotspot(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
			rippleDrawable.setVisible(true, true);
		}
	}

	abstract void onActionUpOrCancel();

	/**
	 * Cancelling the opposite animation first keeps an unfinished hide from running over the show.
	 */
	void playShowAnimation() {
		mHideAnimation.cancel();
		startAnimation(mShowAnimation);
	}

	void playHideAnimation() {
		mShowAnimation.cancel();
		startAnimation(mHideAnimation);
	}

	boolean isButtonUsed() {
		return mButtonUsed;
	}

	/**
	 * The vector is loaded through the compat loader and sent through setImageDrawable so the
	 * background layers are rebuilt.
	 */
	protected void setIconImage(Context context, int iconDrawableId) {
		setImageDrawable(VectorDrawableCompat.create(context.getResources(), iconDrawableId, null));
	}

	/**
	 * The icon is kept only as a background layer and never handed to the image view. Passing the
	 * instance already held does nothing.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		if (mIcon != drawable) {
			mIcon = drawable;
			updateBackground();
		}
	}

	@Override
	public Drawable getDrawable() {
		return mIcon;
	}

	protected void show(boolean animate) {
		// Acts only from INVISIBLE, so a GONE button stays gone. Showing the button also clears
		// the used flag for the next menu session.
		if (getVisibility() == INVISIBLE) {
			if (animate) {
				playShowAnimation();
			}
			super.setVisibility(VISIBLE);
			mButtonUsed = false;
		}
	}

	protected void hide(boolean animate) {
		// Acts only from VISIBLE, so a GONE button is never switched to INVISIBLE.
		if (getVisibility() == VISIBLE) {
			if (animate) {
				playHideAnimation();
			}
			super.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Pins its bounds to the circle's place inside the shadow band on every draw, whatever bounds
	 * the layer drawable gives it.
	 */
	private class CircleDrawable extends ShapeDrawable {
		private CircleDrawable(Shape shape) {
			super(shape);
		}

		@Override
		public void draw(Canvas canvas) {
			setBounds(mShadowRadius, mShadowRadius, mCircleSize + mShadowRadius,
					mCircleSize + mShadowRadius);
			super.draw(canvas);
		}
	}

	/**
	 * Paints a filled circle that casts a shadow, then clears the same circle. Only the shadow
	 * ring around the edge is left, and the fill layer above draws the visible disc.
	 */
	private class Shadow extends Drawable {

		private final Paint mPaint;
		private final Paint mErase;
		private final float mRadius;

		private Shadow() {
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mErase = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Switches the whole button to a software layer so the paint's shadow layer is drawn.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mColorNormal);
			mErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			// The layout editor's preview gets no shadow.
			if (!isInEditMode()) {
				mPaint.setShadowLayer(mShadowRadius, 0f, 0f, mShadowColor);
			}
			// Integer division: an odd diameter loses half a pixel of radius.
			mRadius = mCircleSize / 2;
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mRadius, mPaint);
			// The CLEAR pass removes the circle's own pixels but not the shadow outside the
			// radius.
			canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mRadius, mErase);
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.UNKNOWN;
		}
	}
}
