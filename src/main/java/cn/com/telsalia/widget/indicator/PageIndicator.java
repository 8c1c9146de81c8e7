/*
 * Contract for a page indicator: it listens to a ViewPager's page changes and binds to a pager,
 * optionally at a start page. It also takes an extra page-change listener and can be refreshed
 * when data changes.
 */
package cn.com.telsalia.widget.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();
}
