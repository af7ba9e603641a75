package com.brilabex.aura.dashboard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A grid whose cells may span several columns: the adapter's views are laid out row by row, each
 * as wide as the columns its LayoutParams.span asks for; a cell that does not fit in what is left
 * of a row starts the next one. A row is as high as its highest cell. Every cell is tappable and
 * reports its tap to the OnItemClickListener, unless it is disabled.
 */
public class SpanVariableGridView extends AdapterView<ListAdapter> {

	private static final int COLUMN_COUNT = 3;

	private ListAdapter mAdapter;
	private final SparseArray<View> mViews = new SparseArray<>();
	private final DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindChildren();
		}

		@Override
		public void onInvalidated() {
			mViews.clear();
			bindChildren();
		}
	};

	public SpanVariableGridView(Context context) {
		super(context);
	}

	public SpanVariableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpanVariableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		mViews.clear();
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		bindChildren();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Cells change their enabled state with the grid's (the adapter sets it on every bind).
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		bindChildren();
	}

	/**
	 * Binds every item of the adapter to a child, reusing the child the item had before.
	 */
	private void bindChildren() {
		removeAllViewsInLayout();
		final int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			final View child = mAdapter.getView(i, mViews.get(i), this);
			mViews.put(i, child);
			final LayoutParams lp = (LayoutParams) checkLayoutParamsOrDefault(child.getLayoutParams());
			final int position = i;
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(v, position, mAdapter.getItemId(position));
				}
			});
			addViewInLayout(child, -1, lp, true);
		}
		for (int i = mViews.size() - 1; i >= 0; i--) {
			if (mViews.keyAt(i) >= count) {
				mViews.removeAt(i);
			}
		}
		requestLayout();
		invalidate();
	}

	private ViewGroup.LayoutParams checkLayoutParamsOrDefault(ViewGroup.LayoutParams params) {
		if (params instanceof LayoutParams) {
			return params;
		}
		return params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		final int columnWidth = innerWidth / COLUMN_COUNT;

		int height = getPaddingTop() + getPaddingBottom();
		int column = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int span = Math.min(Math.max(1, lp.span), COLUMN_COUNT);
			if (column + span > COLUMN_COUNT) {
				height += rowHeight;
				column = 0;
				rowHeight = 0;
			}
			final int childHeightSpec = lp.height >= 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY), childHeightSpec);
			lp.column = column;
			lp.span = span;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			column += span;
		}
		height += rowHeight;

		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		final int innerWidth = Math.max(0, right - left - getPaddingLeft() - getPaddingRight());
		final int columnWidth = innerWidth / COLUMN_COUNT;

		int rowTop = getPaddingTop();
		int rowHeight = 0;
		int lastColumn = -1;
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// a cell in a column left of the previous one opens a new row
			if (lp.column <= lastColumn) {
				rowTop += rowHeight;
				rowHeight = 0;
			}
			final int childLeft = getPaddingLeft() + lp.column * columnWidth;
			child.layout(childLeft, rowTop, childLeft + child.getMeasuredWidth(), rowTop + child.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			lastColumn = lp.column;
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * A cell's layout: how many columns it spans (1 unless set).
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int span = 1;
		int column;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			if (source instanceof LayoutParams) {
				span = ((LayoutParams) source).span;
			}
		}
	}
}
