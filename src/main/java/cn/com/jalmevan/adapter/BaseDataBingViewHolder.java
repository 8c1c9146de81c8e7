/*
 * Base holder for data-binding items: passes the binding's root view to BaseViewHolder and keeps
 * the binding for subclasses to fill.
 */
package cn.com.jalmevan.adapter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBingViewHolder<DB extends ViewDataBinding, T> extends BaseViewHolder<T> {

    protected final DB mDataBinding;

    public BaseDataBingViewHolder(DB dataBinding) {
        super(dataBinding.getRoot());
        mDataBinding = dataBinding;
    }
}
