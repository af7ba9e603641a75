/*
 * Shows its drawable scaled to the view's width and anchored to the bottom edge, cropping from the
 * top when the scaled image is taller than allowed. onMeasure picks the width (the spec size, or
 * the smaller intrinsic width for wrap_content) and derives the scaled height. It caps that height
 * at the max height or a fixed or match_parent layout height, then writes a scale and upward shift
 * into the image matrix. init switches to MATRIX scale type so the view draws with that matrix.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BottomAlignedImageView extends AppCompatImageView {

	// No initializer: the ImageView constructor sets this through setMaxHeight (default
	// Integer.MAX_VALUE), and an initializer would run afterwards and reset it.
	private int mMaxHeight;

	public BottomAlignedImageView(Context context) {
		super(context);
		init();
	}

	public BottomAlignedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BottomAlignedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Drawable d = getDrawable();

		if (d != null) {

			int mdIntrinsicWidth = d.getIntrinsicWidth();
			int mdIntrinsicHeight = d.getIntrinsicHeight();

			int msWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				if (mdIntrinsicWidth < msWidth ) {
					msWidth = mdIntrinsicWidth;
				}
			}

			// Width 1080 with an intrinsic size of 540x300 gives scale 2.0 and a theoretical
			// height of 600.
			float scale = (float) msWidth / (float) mdIntrinsicWidth;
			int theoryHeight = (int) (mdIntrinsicHeight * scale);

			//correct max height
			int maxHeight = mMaxHeight;
			int layoutHeight = getLayoutParams().height;
			// MATCH_PARENT is -1 and exact sizes are non-negative, so this admits both;
			// WRAP_CONTENT (-2) keeps mMaxHeight as the only cap.
			if (layoutHeight >= ViewGroup.LayoutParams.MATCH_PARENT) {
				int msHeight = View.MeasureSpec.getSize(heightMeasureSpec);
				if (layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
					layoutHeight = msHeight;
				}

				if (layoutHeight < mMaxHeight) {
					maxHeight = layoutHeight;
				}
			}

			int msHeight = (theoryHeight > maxHeight) ? (maxHeight) : (theoryHeight);
			// A negative shift moves the image up so its bottom meets the view's bottom: height
			// 400 against theoretical 600 gives (int)(-199.5) = -199; with no capping dy is 0.
			int dy = (int) (((float) msHeight - (float) theoryHeight) * 1.0f + 0.5f);// bottom alignment
			Matrix matrix = getImageMatrix();
			matrix.setScale(scale, scale);
			matrix.postTranslate(0, dy);
			setImageMatrix(matrix);

			setMeasuredDimension(msWidth, msHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setMaxHeight(int maxHeight) {
		// Kept locally because onMeasure needs the value.
		mMaxHeight = maxHeight;
		super.setMaxHeight(maxHeight);
	}
}
