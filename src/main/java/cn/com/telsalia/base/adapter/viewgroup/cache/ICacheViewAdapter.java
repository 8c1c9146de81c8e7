/*
 * Returns a parent's views, or a single view holder, to the adapter's cache for reuse.
 */
package cn.com.telsalia.base.adapter.viewgroup.cache;

import android.view.ViewGroup;

/**
 * 带缓存功能的adapter
 */
public interface ICacheViewAdapter {
    void recycleViews(ViewGroup parent);

    void recycleView(ViewGroup parent, ViewHolder convertView);
}
