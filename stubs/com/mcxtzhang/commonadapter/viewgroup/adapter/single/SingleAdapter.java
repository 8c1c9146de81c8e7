// Stand-in for mcxtzhang CommonAdapter: single-layout adapter whose items a VGUtil adds to a plain ViewGroup.
package com.mcxtzhang.commonadapter.viewgroup.adapter.single;

import android.content.Context;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;

import java.util.List;

public abstract class SingleAdapter<T> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mItemLayoutId;
    private VGUtil mVGUtil;

    public SingleAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    public abstract void onBindViewHolder(ViewGroup parent, ViewHolder holder, T data, int pos);

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Replaces the list and rebuilds the children of the bound ViewGroup. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDatasetChanged();
    }

    /** Rebuilds the children of the ViewGroup this adapter was bound to, if any. */
    public void notifyDatasetChanged() {
        if (mVGUtil != null) {
            mVGUtil.bind();
        }
    }

    /** Called by VGUtil when it binds this adapter. */
    public void attach(VGUtil vgUtil) {
        mVGUtil = vgUtil;
    }
}
