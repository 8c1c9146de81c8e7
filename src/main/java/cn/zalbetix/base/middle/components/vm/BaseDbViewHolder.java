/*
 * ViewHolder base that binds its item view to a data-binding object at construction and keeps it
 * in mDatabing for subclasses.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * <pre>
 *     desc   : databing的ViewHolder，用于DataBindingUtil基础类使用
 * </pre>
 */
public abstract class BaseDbViewHolder<T, DB extends ViewDataBinding> extends BaseViewHolder<T> {

    protected DB mDatabing;

    public BaseDbViewHolder(View itemView) {
        super(itemView);
        mDatabing = DataBindingUtil.bind(itemView);
    }
}
