/*
 * Passes touches to ViewPager's own handling only while isScrollable is true; otherwise both touch
 * hooks return false.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager that does not page by swiping unless setIsScrollable(true); setCurrentItem still
 * changes pages.
 */
public class NoScroolViewPager extends ViewPager {
    private boolean isScrollable = false;

    public NoScroolViewPager(Context context) {
        super(context);
    }

    public NoScroolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When false, the short circuit skips ViewPager's handling, so a drag does not move the
        // pages.
        return isScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes a gesture away, so the page's child views still receive the
        // touches.
        return isScrollable && super.onInterceptTouchEvent(ev);
    }
}
