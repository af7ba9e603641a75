/*
 * Reserves room below each row that is as tall as the divider's intrinsic height, then onDraw
 * paints the divider into that room. Both steps use the same isLast test, so rows that get no
 * offset also get no divider.
 */
package com.brilabex.aura.views.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable under every row of a vertical list except the last one, keeping the
 * row's bottom free for it.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable mDivider;

	public DividerItemDecoration(Drawable divider) {
		mDivider = divider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (!isLast(view, parent, state)) {
			// The offset is only at the bottom, so the row's own content keeps its place and the
			// divider sits in the gap below it.
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			final View child = parent.getChildAt(i);
			if (isLast(child, parent, state)) {
				continue;
			}
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The bottom margin and translation are added so the divider follows a row that is
			// moving during an item animation.
			final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
			mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
			mDivider.draw(c);
		}
	}

	private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
		final int position = parent.getChildAdapterPosition(view);
		// With 5 items, position 4 counts as last. A view with no adapter position, such as a row
		// being removed, also counts as last and gets neither offset nor divider.
		return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
	}
}
