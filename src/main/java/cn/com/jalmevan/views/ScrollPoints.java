/*
 * Shows one dot per page in a horizontal row and marks the page shown by giving its dot the long
 * yellow drawable, while every other dot gets the gray one. initPoints rebuilds the row and then
 * marks the selection. changeSelectedPoint only restyles dots already added, so it does nothing
 * before initPoints has run.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;

/**
 * The row of dots under a banner; the dot of the page shown is marked.
 */
public class ScrollPoints extends LinearLayout {

    public ScrollPoints(Context context) {
        super(context);
    }

    public ScrollPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPoints(Context context, int count, int selected) {
        removeAllViews();
        // 4 dp in pixels; at density 2.0 each dot gets 8 px of margin on its left and its right.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            addView(point, params);
        }
        // An index outside 0..count-1, such as -1, leaves every dot gray.
        changeSelectedPoint(selected);
    }

    public void changeSelectedPoint(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == selected ? R.drawable.dot_new_yellow_long : R.drawable.dot_new_gray);
        }
    }
}
