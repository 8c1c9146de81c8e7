package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager of the home heads: while touched it keeps the list around it from taking the
 * swipe.
 */
public class SellHomeViewPager extends ViewPager {

    public SellHomeViewPager(Context context) {
        super(context);
    }

    public SellHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event but UP and CANCEL asks the parents not to intercept, and those two lift the
        // request. A finished gesture hands scrolling back to the list.
        getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                && ev.getAction() != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
