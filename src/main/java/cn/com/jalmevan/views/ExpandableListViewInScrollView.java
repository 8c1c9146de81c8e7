/*
 * Makes the list measure every row instead of scrolling them.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView as tall as its rows, for use inside a scroll view.
 */
public class ExpandableListViewInScrollView extends ExpandableListView {

    public ExpandableListViewInScrollView(Context context) {
        super(context);
    }

    public ExpandableListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes the list measure all rows and take their total
        // height; >> 2 keeps the size within the bits a MeasureSpec holds.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
