package cn.com.telsalia.widget.headerviewpager;

import android.view.View;

/**
 * Knows the scrollable view of the current page of a HeaderViewPager and whether it is at its top.
 */
public class HeaderScrollHelper {

    /**
     * A page of a HeaderViewPager; it gives the view that scrolls its content.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * True when the page's content cannot scroll further up (or there is none).
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        // canScrollVertically(-1) is false once the content is at its top. With no container set,
        // the page counts as at its top, so the header may scroll back.
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
