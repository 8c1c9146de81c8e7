/*
 * Lays out its children in one row with equal gaps between them. `setData` clears the old views,
 * inflates one view per item from the adapter's layout and binds it. The new views then trigger a
 * layout pass. `onMeasure` works out the gap from the child width and `childCount`, and `onLayout`
 * places the children left to right with that gap. `setAdapter` must come before `setData`, or the
 * layout hides itself and adds nothing.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @class AlignFragmentLayout   子View平均分布
 */
public class AlignFragmentLayout<T> extends FrameLayout {

    private int padding = 0;

    /**
     * Number of equal-width slots the row is divided into when the gap is computed, independent of
     * how many children were really added.
     */
    private int childCount = 4;

    private AlignAdapter adapter;

    private List<T> data = new ArrayList<>();

    public AlignFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public AlignFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = measureWidth;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Only the last child's width survives the loop, so the gap assumes every child has
            // that width.
            childWidth = child.getMeasuredWidth();
        }

        if (getChildCount() > 1) {
            // Example: width 1000, child width 200 and childCount 4 leave 200 px spare, giving a
            // gap of 200 / 3 = 66 px.
            int newPadding = measureWidth - (childWidth * childCount);
            if (newPadding > 0) {
                this.padding = newPadding / (childCount - 1);
            } else {
                // If the slots do not fit, the children sit edge to edge with no gap.
                this.padding = 0;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int currentLeft = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int right = currentLeft + childWidth;
            // Children are placed at the top edge with their measured size; the parent's padding
            // and gravity are not applied.
            child.layout(currentLeft, 0, right, childHeight);
            currentLeft = right + padding;
        }
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setData(List<T> newData) {
        data.clear();
        // Old views and data are dropped before the checks, so null or empty input leaves the
        // layout empty and hidden.
        removeAllViews();
        if (newData == null || newData.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        data.addAll(newData);

        for (int i = 0; i < newData.size(); i++) {
            View itemView = View.inflate(getContext(), adapter.getItemLayoutId(), null);
            adapter.bindData(itemView, i, newData.get(i));

            addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
        // `requestLayout` runs `onMeasure` again, which recomputes the gap for the new children.
        requestLayout();
    }

    public void setAdapter(AlignAdapter adapter) {
        this.adapter = adapter;
    }


    public interface AlignAdapter<T> {
        int getItemLayoutId();

        void bindData(View view, int pos, T data);
    }
}
