/*
 * Places children left to right and wraps to a new row when the next child would pass the width.
 * horizontalPadding is a gap after each child and verticalPadding a gap under each row. onMeasure
 * and onLayout repeat the same row-break test on the same slot sizes, so a change to one must be
 * mirrored in the other. setAdapter hands the layout to a BaseFlowAdapter, which adds the
 * children.
 */
package cn.com.jalmevan.myshop.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.myshop.R;

public class FlowLayout extends ViewGroup {
    private BaseFlowAdapter adapter;
    /**
     * These are the gaps between children and between rows, in pixels; the XML attributes
     * horizontal_padding and vertical_padding override the default of 20.
     */
    private int horizontalPadding = 20;
    private int verticalPadding = 20;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        if (typedArray != null) {
            horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_padding, horizontalPadding);
            verticalPadding = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_vertical_padding, verticalPadding);
            typedArray.recycle();
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public void setAdapter(BaseFlowAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setFlowLayout(this);
        }
    }

    public void setHorizontalSpacing(int pixelSize) {
        horizontalPadding = pixelSize;
        postInvalidate();
    }

    public void setVerticalPadding(int pixelSize) {
        verticalPadding = pixelSize;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int cCount = getChildCount();
        int width = 0;
        int height = 0;
        int lWidth = 0;
        int lHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams cParams = child.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) child.getLayoutParams() : new MarginLayoutParams(0, 0);
            // Each slot holds the child's size plus its margins plus one gap. The test below
            // subtracts the gap once, so the last child on a row needs no trailing gap.
            int cWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin + horizontalPadding;
            int cHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin + verticalPadding;
            // Example: width 300, gap 20, children 100 wide give slots of 120. The first two fit
            // (100, then 220, both at most 300), and the third gives 340, so it starts row two;
            // the row's width counts 240, gap included.
            if ((lWidth + cWidth) - horizontalPadding <= sizeWidth) {
                lWidth += cWidth;
                lHeight = Math.max(lHeight, cHeight);
            } else if ((lWidth + cWidth) > sizeWidth) {
                // start a new line
                width = Math.max(lWidth, width);
                // A first child wider than the layout also lands here with lHeight 0, so no empty
                // row is added above it.
                height += lHeight;
                lHeight = cHeight;
                lWidth = cWidth;
            } else {
                lWidth += cWidth;
                lHeight = Math.max(lHeight, cHeight);
            }
            if (i == cCount - 1) {
                height += lHeight;
                width = Math.max(width, lWidth);
            }
        }
        // Drops the gap under the last row; with no children there is no row and no gap.
        if (cCount > 0) {
            // Example: two rows of 40-high children with gap 20 sum to 120, and dropping the last
            // gap gives 100.
            height = height - verticalPadding;
        }
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int cWidth = 0;
        int cHeight = 0;
        int lWidth = 0;
        int lHeight = 0;
        int left = 0;
        int top = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            cWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin + horizontalPadding;
            cHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin + verticalPadding;
            if ((lWidth + cWidth) - horizontalPadding <= getMeasuredWidth()) {
                lWidth += cWidth;
                lHeight = Math.max(lHeight, cHeight);
            } else if ((lWidth + cWidth) > getMeasuredWidth()) {
                // A new row starts at the left edge, one row height (gap included) lower, with its
                // width and height reset to this child's slot.
                top += lHeight;
                lWidth = cWidth;
                lHeight = cHeight;
                left = 0;
            } else {
                lWidth += cWidth;
                lHeight = Math.max(lHeight, cHeight);
            }
            int childL = left + cParams.leftMargin;
            int childT = top + cParams.topMargin;
            child.layout(childL, childT, childL + child.getMeasuredWidth(), childT + child.getMeasuredHeight());
            // The next child starts one slot to the right, so the horizontal gap follows each
            // child.
            left += cWidth;
        }
    }

    /**
     * These overrides give children added from XML or without params a MarginLayoutParams, whose
     * margins measure and layout read.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
