/*
 * Contract for pager data that reports a page count and an icon resource id for each page index.
 */
package cn.com.telsalia.widget.indicator;

/**
 * 页码指示器图标适配器
 */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
