/*
 * Grid that draws dividers over its children: after each child is drawn, a vertical line along its
 * right edge and a horizontal line along its bottom row are painted. Every constructor calls
 * initialize, so the shared divider Paint exists before any drawing.
 */
package com.brilabex.aura.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.helper.UiUtils;

public class DashboardGridView extends SpanVariableGridView {
	private Paint mDividerPaint;
	
	public DashboardGridView(Context context) {
		super(context);
		
		initialize(context);
	}

	public DashboardGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialize(context);
	}

	public DashboardGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialize(context);
	}
	
	protected void initialize(Context context) {
		mDividerPaint = new Paint();
		mDividerPaint.setColor(UiUtils.getColor(context, R.string.abc_action_bar_home_description));
        setChildrenDrawingOrderEnabled(true);
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The child is drawn first so that the dividers land on top of its content. The
		// coordinates come from the child's bounds in the grid's own space.
		boolean ret = super.drawChild(canvas, child, drawingTime);
		
		int right = child.getRight();
		// draw a line at the right border of each item
		canvas.drawLine(right, child.getTop(), right, child.getBottom(), mDividerPaint);
		// draw a line at the bottom border of each item
		canvas.drawLine(child.getLeft(), child.getBottom() - 1, right, child.getBottom() - 1, mDividerPaint);
		
		return ret;
	}
}
