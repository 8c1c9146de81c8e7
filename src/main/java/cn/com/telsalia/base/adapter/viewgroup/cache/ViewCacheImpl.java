/*
 * Keeps a separate list of spare view holders for each item type, keyed by the holder's
 * itemViewType. put adds a holder only while that type's list is under its limit, get takes the
 * most recently stored one, and setCacheSize trims an existing list down to the new limit.
 */
package cn.com.telsalia.base.adapter.viewgroup.cache;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

public class ViewCacheImpl implements IViewCache {

    private SparseArray<ArrayList<ViewHolder>> mCachedViews;

    //默认的每个itemView的缓存数
    private static final int DEFAULT_MAX_SIZE = 5;
    //itemView对应的缓存数
    private SparseIntArray mCachedSize;

    public ViewCacheImpl() {
        mCachedViews = new SparseArray<>();
        mCachedSize = new SparseIntArray();
    }

    @Override
    public void put(ViewHolder convertView) {
        ArrayList<ViewHolder> items = mCachedViews.get(convertView.itemViewType);
        if (items == null) {
            items = new ArrayList<>();
            mCachedViews.put(convertView.itemViewType, items);
        }

        // A holder over the limit is dropped without notice; with the default of 5, a sixth put of
        // one type is ignored.
        if (items.size() < getCacheSize(convertView.itemViewType)) {
            items.add(convertView);
        }
    }

    @Override
    public ViewHolder get(int itemType) {
        ArrayList<ViewHolder> items = mCachedViews.get(itemType);
        // Returns null when nothing of that type is cached; taking from the end avoids shifting
        // the list.
        return (items == null || items.isEmpty()) ? null : items.remove(items.size() - 1);
    }

    @Override
    public void setCacheSize(int itemType, int cacheSize) {
        ArrayList<ViewHolder> items = mCachedViews.get(itemType);
        if (items != null) {
            while (items.size() > cacheSize) {
                items.remove(items.size() - 1);
            }
        }
        mCachedSize.put(itemType, cacheSize);
    }

    @Override
    public int getCacheSize(int itemType) {
        int size = mCachedSize.get(itemType);
        // SparseIntArray yields 0 for unknown keys, so an unset type and an explicit size of 0
        // both mean 5.
        return size == 0 ? DEFAULT_MAX_SIZE : size;
    }
}
