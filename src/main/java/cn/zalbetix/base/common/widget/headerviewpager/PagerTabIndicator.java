package cn.zalbetix.base.common.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row used over small pagers in dialogs; the same as PagerSlidingTabStrip.
 */
public class PagerTabIndicator extends PagerSlidingTabStrip {

    /**
     * This adds no behaviour; every rule is PagerSlidingTabStrip's.
     */
    public PagerTabIndicator(Context context) {
        super(context);
    }

    public PagerTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
