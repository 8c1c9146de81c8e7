/*
 * Adapter contract for filling a ViewGroup: item count, a view per position, change notification
 * to registered DataSetObservers, and the view recycling inherited from ICacheViewAdapter.
 */
package cn.com.telsalia.base.adapter.viewgroup.base;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import cn.com.telsalia.base.adapter.viewgroup.cache.ICacheViewAdapter;

public interface IViewGroupAdapter extends ICacheViewAdapter {
    int getCount();

    View getView(ViewGroup parent, int position);

    void notifyDatasetChanged();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

}
