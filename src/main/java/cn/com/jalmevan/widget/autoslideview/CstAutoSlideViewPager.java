package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager of the slides whose page the page moves on itself (setCurrentItem).
 */
public class CstAutoSlideViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager; swiping and setCurrentItem behave as in the base class.
     */
    public CstAutoSlideViewPager(Context context) {
        super(context);
    }

    public CstAutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
