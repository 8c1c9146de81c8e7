/*
 * Gives list adapters a row list, a context and an inflater, all fixed at construction; subclasses
 * supply getView.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of list adapters over a list given when made.
 */
public abstract class JalmevanAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;

    public JalmevanAdapter(List<T> list, Context context) {
        // A null list becomes an empty one, so getCount and getItem need no null checks. A
        // non-null list is kept as given, not copied, so later changes to it are seen.
        this.list = list == null ? new ArrayList<T>() : list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }
}
