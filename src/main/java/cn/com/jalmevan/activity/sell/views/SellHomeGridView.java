/*
 * Lays out the views produced by a BaseAdapter as a grid of square cells, with a set number of
 * columns and fixed gaps. setAdapter creates or reuses one child per adapter position and hides
 * leftovers. onMeasure then sizes each cell from the available width and the grid's height from
 * the row count, and onLayout places children by index. Changes to the adapter are not observed,
 * so setAdapter must be called again to refresh.
 */
package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SellHomeGridView extends ViewGroup {

	/** 列数 */
	private int mColumn = DEFAULT_COLUMN;
	/** 行数 */
	private int mRow;
	private BaseAdapter mAdapter;

	private int mHorizontalDivider = DEFAULT_DIVIDER;
	private int mVerticalDivider = DEFAULT_DIVIDER;

	private static final int DEFAULT_COLUMN = 3;
	private static final int DEFAULT_DIVIDER = 10;

	public SellHomeGridView(Context context) {
		super(context);
	}

	public SellHomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no adapter, fall back to the default measurement.
		if (mAdapter == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// 計算Item的邊長
		final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Width left after padding and the gaps between columns, split evenly. Example: width 340,
		// padding 10 each side, divider 10 and 3 columns give (340 - 20 - 20) / 3 = 100.
		int childSpecSize = (specWidth - getPaddingLeft() - getPaddingRight() - mHorizontalDivider
				* (mColumn - 1))
				/ mColumn;

		// 按照Item的數量和列數，定出行數
		mRow = mAdapter.getCount() % mColumn == 0 ? mAdapter.getCount()
				/ mColumn : mAdapter.getCount() / mColumn + 1;

		// 計算本ViewGroup的總高度
		final int specHeight = mRow * childSpecSize + (mRow - 1)
				* mVerticalDivider + getPaddingBottom() + getPaddingTop();

		final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
				childSpecSize, MeasureSpec.getMode(widthMeasureSpec));
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final View childView = getChildAt(i);
			// Width and height get the same spec, so each cell is square. Positions added to the
			// adapter after setAdapter have no child yet and are skipped.
			if (childView == null)
				break;
			childView.measure(childWidthMeasureSpec, childWidthMeasureSpec);
		}
		setMeasuredDimension(specWidth, specHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Position i goes to column i % mColumn and row i / mColumn. With 100-pixel cells,
			// 10-pixel gaps and 3 columns, item 4 lands at left padding + 110 and top padding +
			// 110.
			final int column = i % mColumn;
			final int row = i / mColumn;

			View childView = getChildAt(i);

			final int cl = getPaddingLeft() + childView.getMeasuredWidth()
					* column + mHorizontalDivider * column;
			final int ct = getPaddingTop() + childView.getMeasuredHeight() * row
					+ mVerticalDivider * row;
			final int cr = cl + childView.getMeasuredWidth();
			final int cb = ct + childView.getMeasuredHeight();
			childView.layout(cl, ct, cr, cb);
		}
	}

	/** @param column 列数 */
	public void setColumn(int column) {
		// Must be positive, since onMeasure divides by it.
		mColumn = column;
		requestLayout();
	}

	/**
	 * 水平间隔
	 * 
	 * @param size
	 */

	public void setHorizontalDivider(int size) {
		// Unlike setColumn this does not request a layout, so the new gap shows at the next
		// measure pass.
		mHorizontalDivider = size;
	}

	/**
	 * 垂直间隔
	 * 
	 * @param size
	 */
	public void setVerticalDivider(int size) {
		mVerticalDivider = size;
	}

	/**
	 * 设置分割线
	 * 
	 * @param size
	 */
	public void setDivider(int size) {
		setHorizontalDivider(size);
		setVerticalDivider(size);
	}

	/** @param adapter 适配器 */
	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		int i = 0;
		// Each existing child at the same index is offered to getView for reuse; a view is added
		// only where no child exists yet.
		for (; i < adapter.getCount(); ++i) {
			View v = getChildAt(i);
			View itemView = adapter.getView(i, v, this);
			if (v == null) {
				addView(itemView);
			}
			itemView.setVisibility(View.VISIBLE);
		}
		if (getChildCount() > adapter.getCount()) {
			// Surplus children from an earlier, longer adapter stay attached but invisible, so
			// onLayout still places them.
			for (i = adapter.getCount(); i < getChildCount(); ++i) {
				getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
		requestLayout();
	}

	public BaseAdapter getAdapter() {
		return mAdapter;
	}
}
