package cn.zalbetix.base.common.widget.headerviewpager;

import android.view.View;

/**
 * Scrolling of the page under a HeaderViewPager's header.
 */
public class HeaderScrollHelper {

    /**
     * A page that gives the view it scrolls (a RecyclerView, ScrollView ...).
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Whether the page is scrolled to its top (true when it has no scrolling view).
     */
    static boolean isTop(ScrollableContainer container) {
        View view = container == null ? null : container.getScrollableView();
        // A view that cannot scroll up any further (canScrollVertically(-1) is false) is at its
        // top.
        return view == null || !view.canScrollVertically(-1);
    }
}
