package cn.com.jalmevan.activity.sell.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.views.indicator.TabPageIndicator;

/**
 * The strip of page tabs over a pager, as {@link TabPageIndicator} shows them.
 */
public class PagerSlidingTabStrip extends TabPageIndicator {

    /**
     * Adds nothing to TabPageIndicator. Both constructors pass straight through, so changes in
     * behaviour belong there.
     */
    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
