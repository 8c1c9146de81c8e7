/*
 * Supplies FlowViewGroup's children. For each item it inflates a fresh view of layoutId and passes
 * it, with the item and its position, to the subclass's onBindView. Views are never reused, so
 * every updateUI inflates all of them again.
 */
package cn.zalbetix.base.common.widget.flowviewgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowViewGroup: one view of the layout per item, filled by onBindView.
 */
public abstract class FlowSimpleAdapter<T> {

    protected List<T> mDatas;
    protected Context mContext;
    private final int layoutId;

    public FlowSimpleAdapter(List<T> datas, Context context, int layoutId) {
        // A null list becomes an empty one, so getCount returns 0. A given list is held by
        // reference, so changes to it appear at the next updateUI.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void onBindView(ViewGroup parent, View itemView, T data, int pos);

    /**
     * Replaces the items; FlowViewGroup.updateUI redraws them.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return mDatas.size();
    }

    View getView(ViewGroup parent, int position) {
        // Passing the parent without attaching lets FlowViewGroup build MarginLayoutParams from
        // the item layout's root attributes, while updateUI adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        onBindView(parent, view, mDatas.get(position), position);
        return view;
    }
}
