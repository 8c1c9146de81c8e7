/*
 * Keeps the row data in mDatas, never null after construction or setDatas, and reports its size,
 * capped at one while cutList is set. getView lets ViewHolder.get reuse or inflate a row of
 * layoutId. It then hands the holder, item and position to convert.
 */
package cn.com.jalmevan.base.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of one layout: each row is filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int layoutId;
    private boolean cutList;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, layoutId, false);
    }

    /**
     * cutList: only the first row shows until setCutList(false).
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId, boolean cutList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // A null list is replaced with an empty one, so later reads of mDatas need no null check.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
        this.cutList = cutList;
    }

    public void setCutList(boolean cutList) {
        this.cutList = cutList;
        // Refreshes the list so the new row count takes effect.
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = mDatas == null ? 0 : mDatas.size();
        // For example, 5 items give 1 row while cutList is set and 5 after setCutList(false); an
        // empty list gives 0 either way.
        return cutList ? Math.min(1, size) : size;
    }

    @Override
    public T getItem(int position) {
        // The list only asks for positions below getCount, so while cutList is set only index 0 is
        // read.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
