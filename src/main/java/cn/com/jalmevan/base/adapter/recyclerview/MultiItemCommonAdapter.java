/*
 * Extends CommonAdapter so that each row's view type and layout come from a MultiItemTypeSupport.
 * getItemViewType asks it for a type from the position and the item, and onCreateViewHolder
 * inflates the layout it maps that type to. Without a support, both the type and the holder come
 * from CommonAdapter.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Common adapter whose rows take the layout that the MultiItemTypeSupport gives for their type.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemTypeSupport == null) {
            return super.getItemViewType(position);
        }
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mMultiItemTypeSupport == null) {
            return super.onCreateViewHolder(parent, viewType);
        }
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // The view type is passed on so that an isEnabled override can leave some types without
        // click listeners.
        setListener(parent, holder, viewType);
        return holder;
    }
}
