/*
 * A ViewPager that, after normal dispatch of each touch event, walks up its parents to the nearest
 * enclosing ViewPager and asks it not to intercept touches, so swipes inside this pager stay with
 * it.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可处理滑动和规避滑动冲突的viewpager
 *
 */
public class TouchViewPager extends ViewPager {
    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = super.dispatchTouchEvent(ev);
        requestTure(getParent());
        return handle;
    }

    /**
     * Recursion stops at the first ViewPager ancestor, or returns once the parent chain runs out
     * with null.
     */
    private void requestTure(ViewParent parent) {
        if (parent == null) {
            return;
        }
        if (parent instanceof ViewPager) {
            parent.requestDisallowInterceptTouchEvent(true);
        } else {
            requestTure(parent.getParent());
        }
    }
}
