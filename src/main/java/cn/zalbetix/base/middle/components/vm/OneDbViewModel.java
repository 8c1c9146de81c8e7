/*
 * Base model in which each item gets one data-binding holder. Its bind step passes the binding,
 * item and both positions to the subclass's onBindData. Click and long-click handlers do nothing
 * unless a subclass overrides them.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * <pre>
 *     desc   : 一个数据一个holder的基础viewModel，DataBinding相关
 * </pre>
 */
public abstract class OneDbViewModel<T, DB extends ViewDataBinding> extends ViewModel<T> implements OnModelItemClickListener<T>, OnModelItemLongClickListener<T> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view comes from getItemView and is bound when the holder is created.
        return new BaseDbViewHolder<T, DB>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(T data, int dataPosition, int layoutPosition) {
                OneDbViewModel.this.onBindData(mDatabing, data, dataPosition, layoutPosition);
            }
        };
    }

    /**
     * 数据绑定
     */
    protected abstract void onBindData(DB mDatabing, T data, int dataPosition, int layoutPosition);

    @Override
    public void onModelItemClick(T data, int dataPosition, int layoutPosition) {

    }


    @Override
    public void onModelItemLongClick(T data, int dataPosition, int layoutPosition) {

    }
}
