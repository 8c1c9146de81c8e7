package cn.com.telsalia.widget.flowviewgroup;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowViewGroup: one layout, each item's view bound by onBindView.
 */
public abstract class FlowSimpleAdapter<T> {
    protected List<T> mDatas;
    protected Context mContext;
    protected int mLayoutId;

    public FlowSimpleAdapter(List<T> datas, Context context, int layoutId) {
        // A null list is replaced by an empty one, so the group can iterate without a null check.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void onBindView(ViewGroup parent, View itemView, T data, int pos);

    /**
     * The list is handed out as held. Changes made through it show only after the group's next
     * updateUI.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The group shows the new items at its next updateUI.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getLayoutId() {
        return mLayoutId;
    }
}
