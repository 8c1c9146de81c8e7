package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.widget.NoScroolViewPager;

/**
 * A view pager whose swiping can be turned off (setNoScroll), as NoScroolViewPager does.
 */
public class MyViewPager extends NoScroolViewPager {

    public MyViewPager(Context context) {
        super(context);
        // Swiping starts on. setNoScroll(true) turns it off.
        setIsScrollable(true);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsScrollable(true);
    }

    public void setNoScroll(boolean noScroll) {
        setIsScrollable(!noScroll);
    }
}
