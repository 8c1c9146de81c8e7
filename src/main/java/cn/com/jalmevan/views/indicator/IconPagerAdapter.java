/*
 * Declares an adapter contract that gives an icon resource per page index and a page count.
 */
package cn.com.jalmevan.views.indicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

	int getCount();
}
