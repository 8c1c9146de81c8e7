// Stand-in for mcxtzhang CommonAdapter: RecyclerView adapter that inflates a data-binding layout per
// item, binds the item to the layout's "data" variable and the item presenter, if set, to "itemP".
package com.mcxtzhang.commonadapter.databinding.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.commonadapter.BR;

import java.util.List;

public class BaseBindingAdapter<D, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingVH<B>> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<D> mDatas;
    protected LayoutInflater mInflater;
    protected Object mItemPresenter;

    public BaseBindingAdapter(Context context, List<D> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseBindingVH<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        return new BaseBindingVH<>(binding);
    }

    @Override
    public void onBindViewHolder(BaseBindingVH<B> holder, int position) {
        holder.getBinding().setVariable(BR.data, mDatas.get(position));
        if (mItemPresenter != null) {
            holder.getBinding().setVariable(BR.itemP, mItemPresenter);
        }
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Sets the object that every item's layout gets as its "itemP" variable, e.g. a click handler. */
    public void setItemPresenter(Object itemPresenter) {
        mItemPresenter = itemPresenter;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    /** Replaces the list and redraws every item. */
    public void setDatas(List<D> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
}
