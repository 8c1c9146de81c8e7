// Stand-in for leochuan ViewPagerLayoutManager's ScaleLayoutManager: a horizontal carousel; the
// centred item is full size and its neighbours shrink towards minScale with their distance.
package com.leochuan;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out horizontally only and has no orientation or alpha settings, unlike the library's
 * ScaleLayoutManager, whose builder takes both.
 */
public class ScaleLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private final int mItemSpace;
    private final float mMinScale;
    private final int mMaxVisibleItemCount;
    /** Distance between the centres of two neighbouring items. */
    private int mInterval;
    /** How far the list is scrolled; item p is centred when it equals p * mInterval. */
    private int mOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public ScaleLayoutManager(Context context, int itemSpace, float minScale, int maxVisibleItemCount) {
        mItemSpace = itemSpace;
        mMinScale = minScale;
        mMaxVisibleItemCount = maxVisibleItemCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /** The position of the item nearest the centre. */
    public int getCurrentPosition() {
        if (getItemCount() == 0 || mInterval == 0) {
            return 0;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(mOffset / (float) mInterval)));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        int width = getDecoratedMeasuredWidth(first);
        recycler.recycleView(first);
        mInterval = Math.max(1, (int) (width * (1 + mMinScale) / 2) + mItemSpace);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingPosition * mInterval;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = Math.max(0, Math.min(mOffset, (state.getItemCount() - 1) * mInterval));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int current = getCurrentPosition();
        // A count of zero or less, such as the builder's default of -1, lays out every item from
        // first to last. The library instead uses that value to lay out only the items that fall
        // on screen.
        int half = mMaxVisibleItemCount > 0 ? mMaxVisibleItemCount / 2 : count;
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int p = Math.max(0, current - half); p <= Math.min(count - 1, current + half); p++) {
            View view = recycler.getViewForPosition(p);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int cx = centerX + p * mInterval - mOffset;
            layoutDecorated(view, cx - w / 2, centerY - h / 2, cx - w / 2 + w, centerY - h / 2 + h);
            float distance = Math.min(1f, Math.abs(cx - centerX) / (float) mInterval);
            float scale = 1f - (1f - mMinScale) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mInterval == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(mOffset + dx, (getItemCount() - 1) * mInterval));
        int consumed = target - mOffset;
        mOffset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * mInterval - mOffset), 0);
    }

    public static class Builder {
        private final Context mContext;
        private final int mItemSpace;
        private float mMinScale = 0.8f;
        private int mMaxVisibleItemCount = -1;

        public Builder(Context context, int itemSpace) {
            mContext = context;
            mItemSpace = itemSpace;
        }

        public Builder setMinScale(float minScale) {
            mMinScale = minScale;
            return this;
        }

        public Builder setMaxVisibleItemCount(int maxVisibleItemCount) {
            mMaxVisibleItemCount = maxVisibleItemCount;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(mContext, mItemSpace, mMinScale, mMaxVisibleItemCount);
        }
    }
}
