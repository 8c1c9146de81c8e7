package cn.com.jalmevan.kj.com.jalmevan.views;

import androidx.viewpager.widget.ViewPager;

/**
 * Contract for a pager indicator that is itself the pager's page change listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
	public void setViewPager(ViewPager view);
	
	public void setCurrentItem(int item);
	
	/**
	 * Set a page change listener which will receive forwarded events.
	 * 
	 * @param listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	/**
	 * Call after the pager's adapter content changes so the indicator can rebuild.
	 */
	public void notifyDataSetChanged();
	
	/**
     * Bind the indicator to a ViewPager.
     * 
     * @param view
     * @param initialPosition
     */
    public void setViewPager(ViewPager view, int initialPosition);

}
