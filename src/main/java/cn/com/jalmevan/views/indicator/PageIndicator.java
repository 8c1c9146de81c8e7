/*
 * Declares a page indicator that listens to ViewPager page changes, binds to a pager with an
 * optional start position, selects items, and accepts a further page change listener.
 */
package cn.com.jalmevan.views.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void notifyDataSetChanged();

	void setViewPager(ViewPager mPager);

	void setViewPager(ViewPager view, int position);

	void setCurrentItem(int instatantCurrentItem);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener mOnPageChangeListener);

}
